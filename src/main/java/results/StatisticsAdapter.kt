package results

import items.StatItem
import rows.TextRowAdapter

/** The statistics grid of a participant's sheet: each cell a value over its label. */
class StatisticsAdapter : TextRowAdapter<StatItem>({ it.value }, { it.label })
