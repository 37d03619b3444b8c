package uk.co.disciplemedia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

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
 * group that the wall_group_key setting names (or the wall that its extras or deep link choose),
 * above the sticker pager, loaded with the products that the user owns.
 */
public class MainActivity extends BaseActionBarActivity {
    /** Extras that choose another wall than the group's: a user's, by their id, or the account's own. */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ACCOUNT_WALL = "account_wall";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppComponent component = DiscipleApplication.instance().component;
        component.gcmManager.get().register(this, null);
        if (savedInstanceState == null) {
            WallFragmentV2 wall = WallFragmentV2.newInstance(getString(R.string.wall_group_key));
            wall.requireArguments().putAll(wallExtras(getIntent()));
            if (wall.requireArguments().getBoolean(EXTRA_ACCOUNT_WALL)) {
                // the account's wall shows once the server has answered with the account, or failed to
                component.accountRepository.get().refreshAccount()
                        .subscribe(account -> show(wall));
            } else {
                show(wall);
            }
        }

        StickerPageViewModel stickers = new StickerPageViewModel(this, component.stickersRepository.get(),
                component.subscriptionManager.get(), null);
        ((StickerPageListView) findViewById(R.id.sticker_pager)).bind(this, stickers);
        component.subscriptionRepository.get().ownedProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stickers::loadPacks, error -> Log.w("MainActivity", "No owned products", error));
    }

    private void show(WallFragmentV2 wall) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, wall).commitNow();
    }

    /**
     * The intent's extras, with a deep link's path read into the same extras: /groups/KEY, /users/ID
     * or /account.
     */
    static Bundle wallExtras(Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        List<String> path = intent.getData() == null ? List.of() : intent.getData().getPathSegments();
        if (path.size() == 2 && path.get(0).equals("groups")) extras.putString(WallFragmentV2.ARG_GROUP_KEY, path.get(1));
        if (path.size() == 2 && path.get(0).equals("users")) extras.putString(EXTRA_USER_ID, path.get(1));
        if (path.size() == 1 && path.get(0).equals("account")) extras.putBoolean(EXTRA_ACCOUNT_WALL, true);
        return extras;
    }
}
