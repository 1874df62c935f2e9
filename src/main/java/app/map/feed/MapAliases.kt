package app.map.feed

// The event map's names for classes that stand under other names (missing from the first commit):
// its refresh trigger is TriggerType, and its category-list observer is ChannelObserver.
typealias RefreshType = TriggerType

typealias CategoryObserver = ChannelObserver<Any>
