/*
 * Has two roles, chosen by the constructor, that share the same fields. Built from an InputMask, b
 * inserts the mask separator into text; count and headIndex come from cv.j_2 calls on the pattern,
 * and tableSize is the input format length. Built from an i_2 sink, it keeps a table of b_2
 * entries capped at a total size of 4096 and writes prefix-coded integers to the sink.
 */
package app.core2

import a0.q_2
import app.ui2.InputMask
import i3.g_2
import n3.d0_2
import n3.f0_2
import px.i_2
import px.l_2
import yt.b_2

public class HpackEncoder : f0_2 {
    var count: Int = 0
    var headIndex: Int = 0
    var tableSize: Int = 0
    val output: Any
    var entries: Any? = null

    public constructor(mask: InputMask) {
        this.output = mask
        this.count = cv.j_2.h0(mask.pattern, mask.separator, 0, 6)
        this.headIndex = cv.j_2.m0(mask.pattern, mask.separator, 0, 6)
        this.tableSize = mask.inputFormat.length
        this.entries = q_2(this, 11)
    }

    public constructor(sink: i_2) {
        this.output = sink
        this.entries = arrayOfNulls<b_2>(8)
        // Entries fill from the last index downward, so headIndex is the next free slot and the
        // newest entry sits just above it.
        this.headIndex = 7
    }

    public fun addEntry(entry: b_2) {
        val size = entry.c
        // An entry larger than 4096 empties the table and is not stored.
        if (size > 4096) {
            val table = this.entries as Array<b_2?>
            table.fill(null)
            this.headIndex = table.size - 1
            this.count = 0
            this.tableSize = 0
            return
        }
        // Evict the oldest entries until the new one fits into the 4096-byte table.
        var delta = (this.tableSize + size) - 4096
        var removed = 0
        if (delta > 0) {
            val table = this.entries as Array<b_2?>
            // The oldest entries sit at the highest indices, so eviction walks down until delta is
            // covered. With tableSize 4000 and size 200, delta is 104; evicting one entry of size
            // 150 leaves -46 and the loop stops.
            for (index in table.size - 1 downTo this.headIndex) {
                if (delta <= 0) {
                    break
                }
                val entrySize = table[index]!!.c
                delta -= entrySize
                this.tableSize -= entrySize
                this.count -= 1
                removed++
            }

            // Shifts the count surviving entries up by removed slots so they stay contiguous below
            // the end of the array.
            System.arraycopy(table, this.headIndex + 1, table, this.headIndex + 1 + removed, this.count)
            this.headIndex += removed
        }

        val current = this.entries as Array<b_2?>
        // When the table is full, the old entries move to the upper half of a doubled array and
        // headIndex restarts just below them.
        if (this.count + 1 > current.size) {
            val doubled = arrayOfNulls<b_2>(current.size * 2)
            System.arraycopy(current, 0, doubled, current.size, current.size)
            this.headIndex = current.size - 1
            this.entries = doubled
        }

        (this.entries as Array<b_2?>)[this.headIndex--] = entry
        this.count += 1
        this.tableSize += size
    }

    // Inserts the mask separator after the positions where the pattern has it.
    public override fun b(text: g_2): d0_2 {
        var value = text.b
        val limit = this.tableSize
        if (value.length > limit) {
            val safeLimit = w5.p_2.r(0, limit)
            value = value.substring(safeLimit.a, safeLimit.b + 1)
        }

        var output = ""
        var i = 0
        var idx = 0
        while (i < value.length) {
            val c = value[i]
            output = output + c
            idx++
            if (idx == this.count || (idx + 1 == this.headIndex)) {
                output = output + (this.output as InputMask).separator
            }
            i++
        }

        return d0_2(g_2(output), this.entries as q_2)
    }

    public fun writeString(n: l_2) {
        writeInteger(n.d(), 127, 0)
        (this.output as i_2).y0(n)
    }

    // Prefix-coded integer: values that don't fit the prefix continue in 7-bit groups.
    public fun writeInteger(number: Int, mask: Int, significantBits: Int) {
        val buffer = this.output as i_2
        // With mask 127, the value 100 takes one byte, while 200 writes 127 and then 73.
        if (number < mask) {
            buffer.z0(number or significantBits)
            return
        }

        buffer.z0(significantBits or mask)
        var remaining = number - mask
        while (remaining >= 128) {
            buffer.z0((remaining and 127) or 128)
            remaining = remaining ushr 7
        }

        buffer.z0(remaining)
    }
}
