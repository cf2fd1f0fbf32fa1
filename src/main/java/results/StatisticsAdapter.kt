/*
 * Lists StatItems with the value as the title line and the label shown below it.
 */
package results

import items.StatItem
import rows.TextRowAdapter

class StatisticsAdapter : TextRowAdapter<StatItem>({ it.value }, { it.label })
