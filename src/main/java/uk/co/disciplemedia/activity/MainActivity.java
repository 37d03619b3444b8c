package uk.co.disciplemedia.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.injection.AppComponent;
import app.sticker.pager.StickerPageListView;
import app.sticker.pager.StickerPageViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import uk.co.disciplemedia.actionforhappin.R;
import uk.co.disciplemedia.application.DiscipleApplication;
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2;

/**
 * The launcher activity: it registers the device for push messages and shows the wall of the
 * group that the wall_group_key setting names, above the sticker pager, loaded with the products
 * that the user owns.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppComponent component = DiscipleApplication.instance().component;
        component.gcmManager.get().register(this, null);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, WallFragmentV2.newInstance(getString(R.string.wall_group_key))).commitNow();
        }

        StickerPageViewModel stickers = new StickerPageViewModel(this, component.stickersRepository.get(),
                component.subscriptionManager.get(), null);
        ((StickerPageListView) findViewById(R.id.sticker_pager)).bind(this, stickers);
        component.subscriptionRepository.get().ownedProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stickers::loadPacks, error -> Log.w("MainActivity", "No owned products", error));
    }
}
