/*
 * Gives the sticker packs that the stickers service lists, as a Single of an ApiResult over
 * BasicError and the list.
 */
package app.resources.data.repository.stickers

import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.toApiResult
import io.reactivex.Single
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError
import uk.co.disciplemedia.disciple.core.repository.stickers.model.StickerPack
import uk.co.disciplemedia.disciple.core.service.stickers.StickersService

/**
 * The stickers repository: the sticker packs that the server offers.
 */
class Navigator(private val service: StickersService) {

    /**
     * This is a getter, not a stored value, so each read asks the service for a new Single; keep
     * the one you got rather than reading twice.
     */
    val stickerPacks: Single<ApiResult<BasicError, List<StickerPack>>>
        get() = service.stickerPacks().toApiResult()
}
