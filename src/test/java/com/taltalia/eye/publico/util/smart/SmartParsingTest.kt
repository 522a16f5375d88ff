/*
 * Checks how per-second hit bitmaps are parsed. SmartBitmapParser turns a list of decimal mask
 * strings, each covering 32 seconds of a day, into half-open HitRange runs between a start and an
 * end second. SmartResponseParser does the same from one comma-separated response and two compact
 * ISO times. TimeUtil reads and shifts those ISO times. Results come back as SmartResult Empty,
 * Error or Success, and a Success can turn its ranges back into ISO strings from a start time.
 */
package com.taltalia.eye.publico.util.smart

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the manifest's ExportApp is not in the build yet
class SmartParsingTest {

    /**
     * Casts to Success, so a result of any other kind fails the test with a ClassCastException
     * instead of an assertion message.
     */
    private fun ranges(r: SmartResult) = (r as SmartResult.Success).ranges

    @Test
    fun parse_emptyMasksIsEmpty_badRangesAreErrors() {
        // assertSame checks identity, so an empty mask list must give the Empty object itself. The
        // next three lines show that a negative start, a start equal to the end, and a start at
        // 86400 are each an Error.
        assertSame(SmartResult.Empty, SmartBitmapParser.parse(emptyList(), 0, 10))
        assertTrue(SmartBitmapParser.parse(listOf("1"), -1, 10) is SmartResult.Error)
        assertTrue(SmartBitmapParser.parse(listOf("1"), 10, 10) is SmartResult.Error)
        assertTrue(SmartBitmapParser.parse(listOf("1"), 86400, 90000) is SmartResult.Error)
    }

    @Test
    fun parse_bit0IsEarliestSecond_andMasksAreTrimmed() {
        // Spaces around each mask are trimmed. Mask 1 holds seconds 32 to 63, bit 0 first, so 5
        // (bits 0 and 2) hits seconds 32 and 34. Each hit is its own one-second range because
        // second 33 is clear.
        assertEquals(listOf(HitRange(32, 33), HitRange(34, 35)),
            ranges(SmartBitmapParser.parse(listOf(" 0", "5 "), 0, 64)))
    }

    @Test
    fun parse_signedMinusOneIsAllHits_clippedToRange_openRunClosedAtEnd() {
        // -1 sets all 32 bits of mask 0, but only seconds 5 to 9 fall in the range. The run still
        // open at second 10 is closed there.
        assertEquals(listOf(HitRange(5, 10)), ranges(SmartBitmapParser.parse(listOf("-1"), 5, 10)))
    }

    /**
     * 2147483648 is above the signed 32-bit maximum, and the parser still accepts it. Its top bit
     * and the next mask's bit 0 join into one range.
     */
    @Test
    fun parse_runSpanningMaskBoundaryIsOneRange() {
        // bit 31 of mask 0 and bit 0 of mask 1 -> seconds 31 and 32
        assertEquals(listOf(HitRange(31, 33)),
            ranges(SmartBitmapParser.parse(listOf("2147483648", "1"), 0, 64)))
    }

    @Test
    fun parse_endBeyondDayIsClampedTo86400() {
        // Mask 2699 covers seconds 86368 to 86399, the last of the day. The end of 100000 is
        // clamped to 86400, so the hits from 86390 close at 86400.
        val masks = List(SmartBitmapParser.MASK_COUNT) { if (it == 2699) "-1" else "0" }
        assertEquals(listOf(HitRange(86390, 86400)), ranges(SmartBitmapParser.parse(masks, 86390, 100000)))
    }

    @Test
    fun parse_shortListStopsScanWithoutError() {
        // One mask covers only seconds 0 to 31. The scan stops where the list ends instead of
        // reporting an error, and keeps only the hit at second 0.
        assertEquals(listOf(HitRange(0, 1)), ranges(SmartBitmapParser.parse(listOf("1"), 0, 100)))
    }

    @Test
    fun parse_unreadableMaskFailsWholeParse() {
        // One unreadable mask discards the hits already found and returns an Error whose message
        // names the mask's index.
        val r = SmartBitmapParser.parse(listOf("1", "x"), 0, 64)
        assertTrue((r as SmartResult.Error).message.contains("mask[1]"))
    }

    @Test
    fun parseByIso_rejectsBadOrReversedTimes() {
        // Month 13 makes the start unreadable. An end equal to the start is refused as well.
        assertTrue(SmartBitmapParser.parseByIso(listOf("1"), "20261309T000000Z", "20260209T000010Z") is SmartResult.Error)
        assertTrue(SmartBitmapParser.parseByIso(listOf("1"), "20260209T000010Z", "20260209T000010Z") is SmartResult.Error)
    }

    @Test
    fun responseParser_dropsEmptyPiecesBeforeIndexing_andConvertsToIso() {
        val st = "20260209T000000Z"
        // Empty pieces are dropped before indexing, so 3 becomes mask 1. Its bits 0 and 1 are
        // seconds 32 and 33, which gives one range from 32 to 34.
        val r = SmartResponseParser.parse("0,,3,", st, "20260209T000100Z") as SmartResult.Success
        assertEquals(listOf(HitRange(32, 34)), r.ranges)
        // ISO ranges are the second offsets added to the given start time. An unreadable start
        // yields an empty list.
        assertEquals(listOf(IsoHitRange("20260209T000032Z", "20260209T000034Z")), r.toIsoRanges(st))
        assertTrue(r.toIsoRanges("bad").isEmpty())
    }

    @Test
    fun responseParser_blankOrOnlyCommasIsEmpty() {
        // Blank input and input made only of commas and spaces both give the Empty object.
        assertSame(SmartResult.Empty, SmartResponseParser.parse("  ", "20260209T000000Z", "20260209T000100Z"))
        assertSame(SmartResult.Empty, SmartResponseParser.parse(" , ,", "20260209T000000Z", "20260209T000100Z"))
    }

    @Test
    fun timeUtil_addSecCrossesDay_diffSecSigned_invalidIsNull() {
        // 235959 plus 2 seconds rolls into the next day. diffSec returns the second time minus the
        // first, so it can be negative. February 30 and text that is no time both give null.
        assertEquals("20260210T000001Z", TimeUtil.addSec("20260209T235959Z", 2))
        assertEquals(-10L, TimeUtil.diffSec("20260209T000010Z", "20260209T000000Z"))
        assertNull(TimeUtil.parseIso("20260230T000000Z"))
        assertNull(TimeUtil.addSec("garbage", 1))
    }
}
