/*
 * Holds the sync API that ApiModule.provideSyncRepository passes in.
 */
package app.resources.core.data.sync

import app.resources.core.remote.sync.SyncApi

class SyncRepository(private val syncApi: SyncApi)
