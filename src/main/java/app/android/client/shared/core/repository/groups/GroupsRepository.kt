package app.android.client.shared.core.repository.groups

class GroupsRepository
