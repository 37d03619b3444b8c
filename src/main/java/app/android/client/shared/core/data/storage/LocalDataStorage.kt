package app.android.client.shared.core.data.storage

class LocalDataStorage
