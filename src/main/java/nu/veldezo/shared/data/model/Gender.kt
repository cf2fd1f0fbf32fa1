package nu.veldezo.shared.data.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.fivekeasd.R
import com.squareup.moshi.Json

enum class Gender(val key: String, @StringRes val translatedName: Int) {
    @Json(name = "male") MALE("male", R.string.gender_male),
    @Json(name = "female") FEMALE("female", R.string.gender_female),
    @Json(name = "other") OTHER("other", R.string.gender_other)
}
