/*
 * Declares one call that fetches every sticker pack, with its stickers, as a single list.
 */
package uk.co.disciplemedia.disciple.core.service.stickers

import io.reactivex.Single
import retrofit2.http.GET
import uk.co.disciplemedia.disciple.core.repository.stickers.model.StickerPack

interface StickersService {
    @GET("api/v1/sticker_packs")
    fun stickerPacks(): Single<List<StickerPack>>
}
