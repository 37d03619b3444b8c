/*
 * Checks that the app component injects a WallFragmentV2 once it is attached to MainActivity: two
 * walls for the same key share the component's account repository but each gets its own
 * fragmentHost, and the deep-link executor and typeface are set. It also checks that the account
 * service is a dynamic proxy and that the session Retrofit's base URL is the base_url string
 * resource.
 */
package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.disciplemedia.actionforhappin.R;
import uk.co.disciplemedia.activity.MainActivity;
import uk.co.disciplemedia.application.DiscipleApplication;
import uk.co.disciplemedia.disciple.core.service.account.AccountService;
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void fillsAnAttachedWallFragmentWithTheAppsObjects() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WallFragmentV2 first = WallFragmentV2.newInstance("fans");
        WallFragmentV2 second = WallFragmentV2.newInstance("fans");
        // Both fragments are added in one transaction committed now, so they are attached before
        // their fields are read.
        activity.getSupportFragmentManager().beginTransaction().add(first, "a").add(second, "b").commitNow();

        AppComponent component = DiscipleApplication.instance().component;
        // The same instance the component's provider gives, so both walls and the component use
        // one repository.
        assertSame(component.accountRepository.get(), first.accountRepository);
        assertSame(first.accountRepository, second.accountRepository);
        // each wall keeps its own posts
        assertNotSame(first.fragmentHost, second.fragmentHost);
        assertNotNull(first.deepLinkExecutor);
        assertNotNull(first.typeface);

        AccountService service = first.accountRepository.getAccountService();
        // Proxy.isProxyClass holds only for classes made by java.lang.reflect.Proxy.
        assertTrue(Proxy.isProxyClass(service.getClass()));
        assertEquals(activity.getString(R.string.base_url), component.sessionRetrofit.get().baseUrl().toString());
    }
}
