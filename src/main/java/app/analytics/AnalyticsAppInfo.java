/*
 * Groups an app repository and a profile API in two public fields that callers assign directly.
 */
package app.analytics;

import app.resources.core.remote.profile.ProfileApi;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;

public class AnalyticsAppInfo {
    public AppRepository appRepository;
    public ProfileApi profileApi;
}
