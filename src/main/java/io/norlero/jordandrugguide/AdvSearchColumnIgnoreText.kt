/*
 * A String callback that ignores its argument and does nothing.
 */
package io.norlero.jordandrugguide

object AdvSearchColumnIgnoreText : (String)->Unit
{
	override fun invoke(it: String)
	{
	}
}
