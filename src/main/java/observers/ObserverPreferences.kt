package observers

/** The preferences RankingViewModel may be given; it reads none of them. */
interface ObserverPreferences
