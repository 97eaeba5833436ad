/*
 * Models the top-level product-details reply that Gson parses, wrapping one ProductDetail together
 * with rating, sold count, reviews, several Summary lists and media data.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

/**
 * Every property's SerializedName matches its JSON key exactly, including snake_case keys such as
 * avg_rating and product_details.
 */
data class ProductDetailsResponse(
    @SerializedName("avg_rating")
    val avg_rating: Double,
    @SerializedName("videoid")
    val videoid: String,
    @SerializedName("brands")
    val brands: Brands,
    @SerializedName("featured")
    val featured: Featured,
    @SerializedName("product_details")
    val product_details: ProductDetail,
    @SerializedName("reviews")
    val reviews: List<Review>,
    @SerializedName("faq")
    val faq: List<Summary>,
    @SerializedName("soldcount")
    val soldcount: String,
    @SerializedName("whatsnot")
    val whatsnot: List<Summary>,
    @SerializedName("why")
    val why: List<Summary>,
    @SerializedName("imagePath")
    val imagePath: ImagePath,
    @SerializedName("playlisturl")
    val playlisturl: Playlisturl,
    @SerializedName("trustby")
    val trustby: List<Summary>
)
