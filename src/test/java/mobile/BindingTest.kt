/*
 * Checks the generated mobile proxies against the native library backed by StandIn. Each proxy's
 * fields live in StandIn under the proxy's refnum. Equality, hashCode and toString are all
 * expected to follow those stored values.
 */
package mobile

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The binding's proxies, through the native stand-in. */
class BindingTest {
    @Test
    fun proxiesKeepValuesPerObjectAndCompareThem() {
        val a = MobileNodeOptions().apply { dataDir = "/data"; networkID = 10; fullNodeMode = true }
        val b = MobileNodeOptions().apply { dataDir = "/data"; networkID = 10; fullNodeMode = true }
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // String fields compare as text, so "010" and "10" differ.
        b.swapInitialDeposit = "010"
        a.swapInitialDeposit = "10"
        assertNotEquals(a, b)
        // Fields are printed as Name:value in declaration order; only the first 66 characters are
        // checked.
        assertEquals("MobileNodeOptions{FullNodeMode:true,BootnodeMode:false,Bootnodes:,", a.toString().take(66))
        val stats = ReadableBandwidthStats().apply { totalInMB = "1.0" }
        assertNotEquals(stats, ReadableBandwidthStats().apply { totalInMB = "1" })
        assertEquals("ReadableBandwidthStats{TotalInMB:1.0,TotalOutMB:,RateInMBps:,RateOutMBps:,}", stats.toString())
        // batchDepth is a byte, and 127 and -128 are the two ends of its range.
        assertNotEquals(StampData().apply { batchDepth = 127 }, StampData().apply { batchDepth = -128 })
    }

    @Test
    fun buyStampRecordsBatchesAndRejectsBadInput() {
        val manager = StampManager(-1000)
        val id = manager.buyStamp("100000", "20", "photos", false)
        // The four rejected cases are a non-numeric amount, a non-numeric depth, depth 16 (which
        // is not above BUCKET_DEPTH), and 256 (which is above 255).
        for ((amount, depth) in listOf("lots" to "20", "100" to "x", "100" to "16", "100" to "256")) {
            assertThrows(Exception::class.java) { manager.buyStamp(amount, depth, "bad", false) }
        }
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // StandIn prints batches to System.out, so the output is captured here. Only the first
        // purchase was recorded, because the rejected ones throw before anything is stored.
        System.setOut(PrintStream(out, true))
        manager.getAllBatches()
        System.setOut(stdout)
        assertEquals(
            "StampData{Label:photos,BatchIdHex:$id,BatchAmount:100000,BatchDepth:20,BucketDepth:16,ImmutableFlag:true,}",
            out.toString().trim(),
        )
    }
}
