package app.resources.core.common.config

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import org.joda.time.DateTime
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The content config of the Retrofits: how request and response bodies are written and read. Dates
 * come as ISO 8601 texts.
 */
class ContentBuilder {
    fun converterFactory(): Converter.Factory = GsonConverterFactory.create(GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, JsonDeserializer { json, _, _ -> DateTime(json.asString) })
        .create())
}
