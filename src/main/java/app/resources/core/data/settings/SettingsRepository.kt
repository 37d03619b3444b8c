/*
 * Keeps the content config and settings service that ApiModule.provideSettingsRepository passes
 * in.
 */
package app.resources.core.data.settings

import app.resources.core.common.config.ContentBuilder
import uk.co.disciplemedia.disciple.core.service.settings.SettingsService

class SettingsRepository(private val config: ContentBuilder, private val settingsService: SettingsService)
