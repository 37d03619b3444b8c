/*
 * Loads sticker packs from the repository and publishes them, together with the selected page, as
 * StickerPageUiData for the pager view. loadPacks stores the owned products, turns loading on,
 * fetches on an IO thread and handles the result on the main thread. A successful result is mapped
 * to StickerPackData, wrapped in StickerPackItem objects and published. setSelectedPosition
 * republishes the same packs with a new index, so every uiData value carries both parts.
 */
package app.sticker.pager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.data.repository.stickers.Navigator
import app.resources.data.repository.subscription.SubscriptionManager
import app.image.GlideImageDisplayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.sticker.pack.StickerPackFactory
import app.sticker.pack.StickerPackItem
import uk.co.disciplemedia.disciple.core.repository.stickers.model.Sticker
import uk.co.disciplemedia.disciple.core.repository.stickers.model.StickerPack
import uk.co.disciplemedia.disciple.core.service.subscription.dto.OwnedProductsDto
import uk.co.disciplemedia.domain.v2.components.sticker.pack.StickerPackData
import uk.co.disciplemedia.domain.v2.components.sticker.single.StickerData

class StickerPageViewModel(
        private val context: Context,
        private val stickersRepository: Navigator,
        private val subscriptionManager: SubscriptionManager,
        private val stickerPackFactory: StickerPackFactory?
) {
    private val _uiData = MutableLiveData<StickerPageUiData>()
    val uiData: LiveData<StickerPageUiData>
        get() = _uiData

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean>
        get() = _loading

    /**
     * Index of the page last reported by the view; it starts at 0 and is not checked against the
     * pack count.
     */
    private var selectedPosition = 0

    private var stickerPacks: MutableList<StickerPackItem> = mutableListOf()
    private var ownedProducts: OwnedProductsDto? = null

    /**
     * Passes the stickerPacks list itself, not a copy, so each published UiData shares that list
     * with later setPacks calls.
     */
    fun buildUiData() = StickerPageUiData(selectedPosition, stickerPacks)

    init {
        // Gives observers an initial false so the progress bar starts hidden.
        _loading.value = false
    }

    private fun toPackData(allPacks: List<StickerPack>): List<StickerPackData> {
        return allPacks.map {
            StickerPackData(
                    it.id.toString(),
                    it.title,
                    it.description,
                    it.status,
                    toStickerThumbnail(it.thumbnail),
                    it.productName,
                    toStickerDataList(it.stickers))
        }
    }

    private fun toStickerDataList(stickers: List<Sticker>): List<StickerData> {
        return stickers.map { sticker ->
            StickerData(sticker.id,
                    sticker.imageVersions()
                            ?.let { GlideImageDisplayer.findVersionForHeight(context, it, 100f) }
                            ?.baseUrl)
        }
    }

    private fun toStickerThumbnail(sticker: Sticker) : StickerData {
        return StickerData(sticker.id,
                sticker.imageVersions()
                        ?.let { GlideImageDisplayer.findVersionForHeight(context, it, 300f) }
                        ?.baseUrl)
    }


    private fun setPacks(stickerPackData: List<StickerPackData>) {
        stickerPacks.clear()
        val data = stickerPackData
                .map { (ownedProducts ?: OwnedProductsDto()).let { products ->
                    StickerPackItem(subscriptionManager, products, stickerPackFactory).apply {
                        bindData(it)
                    }
                }}
        stickerPacks.addAll(data)
        publishUiData()
    }

    fun loadPacks(ownedProducts: OwnedProductsDto) {
        this.ownedProducts = ownedProducts
        _loading.value = true
        stickersRepository.stickerPacks
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {res ->
                    res.fold({_loading.value = false}, { stickerPacks ->
                        _loading.value = false
                        setPacks(toPackData(stickerPacks))
                    })
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        publishUiData()
    }

    fun publishUiData() {
        _uiData.value = buildUiData()
    }
}
