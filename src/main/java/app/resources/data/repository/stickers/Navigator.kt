package app.resources.data.repository.stickers

import app.android.client.shared.core.kernel.ApiResult
import io.reactivex.Single
import uk.co.disciplemedia.disciple.core.repository.stickers.model.StickerPack
import uk.co.disciplemedia.disciple.core.service.stickers.StickersService

/**
 * The stickers repository: the sticker packs that the server offers.
 */
class Navigator(private val service: StickersService) {

    val stickerPacks: Single<ApiResult<Throwable, List<StickerPack>>>
        get() = service.stickerPacks()
                .map<ApiResult<Throwable, List<StickerPack>>> { ApiResult.Success(it) }
                .onErrorReturn { ApiResult.Error(it) }
}
