package mobile

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The binding's proxies, through the native stand-in. */
class BindingTest {
    @Test
    fun nodeOptionsKeepValuesPerObjectAndCompareByValue() {
        val a = MobileNodeOptions().apply { dataDir = "/data"; networkID = 10; fullNodeMode = true }
        val b = MobileNodeOptions().apply { dataDir = "/data"; networkID = 10; fullNodeMode = true }
        assertEquals("/data", a.dataDir)
        assertEquals(10L, a.networkID)
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        b.swapInitialDeposit = "010"
        a.swapInitialDeposit = "10"
        assertNotEquals(a, b)
        assertTrue(a.toString().startsWith("MobileNodeOptions{FullNodeMode:true,BootnodeMode:false,Bootnodes:,"))
        assertTrue(a.toString().endsWith("RetrievalCaching:false,}"))
    }

    @Test
    fun bandwidthStatsAndStampDataCompareAsText() {
        val a = ReadableBandwidthStats().apply { totalInMB = "1.0" }
        val b = ReadableBandwidthStats().apply { totalInMB = "1" }
        assertNotEquals(a, b)
        b.totalInMB = "1.0"
        assertEquals(a, b)
        assertEquals("ReadableBandwidthStats{TotalInMB:1.0,TotalOutMB:,RateInMBps:,RateOutMBps:,}", a.toString())
        val stamp = StampData().apply { batchDepth = 127; label = "x" }
        assertEquals(127.toByte(), stamp.batchDepth)
        assertEquals(stamp, StampData().apply { batchDepth = 127; label = "x" })
        assertNotEquals(stamp, StampData().apply { batchDepth = -128; label = "x" })
    }

    @Test
    fun buyStampRecordsBatchesAndRejectsBadInput() {
        val manager = StampManager(-1000)
        val id = manager.buyStamp("100000", "20", "photos", false)
        assertTrue(id.matches(Regex("[0-9a-f]{64}")))
        for ((amount, depth) in listOf("lots" to "20", "100" to "x", "100" to "16", "100" to "256")) {
            assertThrows(Exception::class.java) { manager.buyStamp(amount, depth, "bad", false) }
        }
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true))
        try {
            manager.getAllBatches()
        } finally {
            System.setOut(stdout)
        }
        assertEquals(
            "StampData{Label:photos,BatchIdHex:$id,BatchAmount:100000,BatchDepth:20,BucketDepth:16,ImmutableFlag:true,}",
            out.toString().trim(),
        )
    }
}
