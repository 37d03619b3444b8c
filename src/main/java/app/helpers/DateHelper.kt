package app.helpers

import android.content.Context
import android.text.format.DateUtils
import org.joda.time.DateTime

object DateHelper {

    /**
     * "5 minutes ago" and the like; an unknown date gives an empty text.
     */
    fun getTimeAgo(context: Context, date: DateTime?): String = if (date == null) "" else
        DateUtils.getRelativeTimeSpanString(date.millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
