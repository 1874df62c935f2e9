package app.map.feed

/**
 * Which region list SelectRegionFragment opens with. Only the value MapFragment passes is here.
 */
object SelectRegionType {
    const val SELECT_TAG_VALUE_PROVINCE2 = "province2"
}
