/*
 * Checks HtmlPercentUtils under Robolectric, because toSpanned goes through Android's HTML
 * parsing.
 */
package cz.obteren.library_studio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlPercentUtilsTest {

	@Test
	public void formatPercentageGivesTheWholeOrZeroForABadPattern() {
		// percentage(a, b) is b as a share of a: 10 of 25 is 40.
		assertEquals(40.0, HtmlPercentUtils.percentage(25, 10), 0.0);
		assertEquals("75.0", HtmlPercentUtils.formatPercentage(20, 15, "0.0"));
		// A malformed pattern gives "0.0" rather than an exception.
		assertEquals("0.0", HtmlPercentUtils.formatPercentage(20, 15, "0.0.0"));
	}

	@Test
	public void toSpannedDropsTags() {
		assertEquals("Past tense", HtmlPercentUtils.toSpanned("<b>Past</b> <i>tense</i>").toString());
	}
}
