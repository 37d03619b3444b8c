package app.resources.core.repository.friendaccount

class Timeline
