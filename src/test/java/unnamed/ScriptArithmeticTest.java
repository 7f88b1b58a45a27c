package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The script interpreter's integer math and bit ops (opcodes 4000..4099) on the int stack. */
public class ScriptArithmeticTest {

	/** Pushes the operands, runs the op as the dispatcher does, and pops its one result. */
	private static int run(int opcode, int... operands) {
		for (int i = 0; i < operands.length; i++) {
			Interpreter.intStack[i] = operands[i];
		}
		Counter.counter = operands.length * 1067489989;
		assertEquals(1, HslTables.executeOpcode(opcode, null, false, -2064826411));
		assertEquals("stack depth", 1, Counter.counter * 1086968845);
		return Interpreter.intStack[0];
	}

	@Test
	public void arithmeticUsesOperandOrderAndIntRules() {
		assertEquals(12, run(4000, 7, 5));
		assertEquals(2, run(4001, 7, 5));
		assertEquals(35, run(4002, 7, 5));
		assertEquals(-3, run(4003, -7, 2));
		assertEquals(-1, run(4011, -7, 3));
		assertEquals(50, run(4006, 0, 100, 0, 10, 5)); // e from c..d onto a..b
		assertEquals(230, run(4007, 200, 15)); // plus percent
		assertEquals(1428571428, run(4018, 100000, 7, 100000)); // c * a / b without int overflow
		assertEquals(3, run(4016, 3, 9));
		assertEquals(9, run(4017, 3, 9));
		assertEquals(1024, run(4012, 2, 10));
		assertEquals(5, run(4013, 125, 3));
	}

	@Test
	public void bitOpsAndOutOfRangeBits() {
		assertEquals(8, run(4008, 0, 3));
		assertEquals(5, run(4008, 5, 40)); // bit outside 0..31: unchanged
		assertEquals(0xF7, run(4009, 0xFF, 3));
		assertEquals(1, run(4010, 8, 3));
		assertEquals(0, run(4010, 8, 32));
		assertEquals(8, run(4025, 0xF0F0));
		assertEquals(0x18, run(4026, 0x10, 3));
		assertEquals(0xF0, run(4027, 0, 4, 7)); // set bits 4..7
		assertEquals(0xFF0F, run(4028, 0xFFFF, 4, 7)); // clear bits 4..7
		assertEquals(0xBC, run(4029, 0xABCD, 4, 11)); // get bits 4..11
		assertEquals(0xFF3F, run(4030, 0xFFFF, 3, 4, 7)); // put 3 into bits 4..7
		assertEquals(0xFFFF, run(4030, 0xFF0F, 100, 4, 7)); // too big: capped at 15
	}
}
