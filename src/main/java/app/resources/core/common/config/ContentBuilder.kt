package app.resources.core.common.config

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The content config of the Retrofits: how request and response bodies are written and read.
 */
class ContentBuilder {
    fun converterFactory(): Converter.Factory = GsonConverterFactory.create(Gson())
}
