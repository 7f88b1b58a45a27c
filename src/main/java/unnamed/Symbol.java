package unnamed;

/**
 * A type of packet that the server sends: its opcode and its payload length (-1: the length
 * follows as a byte, -2: as a short). The connection keeps the current, next and last types read.
 * The tree records no fixed payload sizes for these types, so each is read as a short-prefixed
 * frame.
 */
public class Symbol {

	/** The packet types indexed by opcode (MapElementType.buildTypes); dropped on a reset. */
	static Symbol[] lookupTable;

	final int id;
	final int length;

	Symbol(int id, int length) {
		this.id = id;
		this.length = length;
	}

	static final Symbol token0 = new Symbol(0, -2);
	static final Symbol token1 = new Symbol(1, -2);
	static final Symbol token2 = new Symbol(2, -2);
	static final Symbol token3 = new Symbol(3, -2);
	static final Symbol token4 = new Symbol(4, -2);
	static final Symbol token5 = new Symbol(5, -2);
	static final Symbol token6 = new Symbol(6, -2);
	static final Symbol token7 = new Symbol(7, -2);
	static final Symbol token8 = new Symbol(8, -2);
	static final Symbol token9 = new Symbol(9, -2);
	static final Symbol token10 = new Symbol(10, -2);
	static final Symbol token11 = new Symbol(11, -2);
	static final Symbol token12 = new Symbol(12, -2);
	static final Symbol token13 = new Symbol(13, -2);
	static final Symbol token14 = new Symbol(14, -2);
	static final Symbol token15 = new Symbol(15, -2);
	static final Symbol token16 = new Symbol(16, -2);
	static final Symbol token17 = new Symbol(17, -2);
	static final Symbol token18 = new Symbol(18, -2);
	static final Symbol token19 = new Symbol(19, -2);
	static final Symbol token20 = new Symbol(20, -2);
	static final Symbol token21 = new Symbol(21, -2);
	static final Symbol token22 = new Symbol(22, -2);
	static final Symbol token23 = new Symbol(23, -2);
	static final Symbol token24 = new Symbol(24, -2);
	static final Symbol token25 = new Symbol(25, -2);
	static final Symbol token26 = new Symbol(26, -2);
	static final Symbol token27 = new Symbol(27, -2);
	static final Symbol token28 = new Symbol(28, -2);
	static final Symbol token29 = new Symbol(29, -2);
	static final Symbol token30 = new Symbol(30, -2);
	static final Symbol token31 = new Symbol(31, -2);
	static final Symbol token32 = new Symbol(32, -2);
	static final Symbol token33 = new Symbol(33, -2);
	static final Symbol token34 = new Symbol(34, -2);
	static final Symbol token35 = new Symbol(35, -2);
	static final Symbol token36 = new Symbol(36, -2);
	static final Symbol token37 = new Symbol(37, -2);
	static final Symbol token38 = new Symbol(38, -2);
	static final Symbol token39 = new Symbol(39, -2);
	static final Symbol token40 = new Symbol(40, -2);
	static final Symbol token41 = new Symbol(41, -2);
	static final Symbol token42 = new Symbol(42, -2);
	static final Symbol token43 = new Symbol(43, -2);
	static final Symbol token44 = new Symbol(44, -2);
	static final Symbol token45 = new Symbol(45, -2);
	static final Symbol token46 = new Symbol(46, -2);
	static final Symbol token47 = new Symbol(47, -2);
	static final Symbol token48 = new Symbol(48, -2);
	static final Symbol token49 = new Symbol(49, -2);
	static final Symbol token50 = new Symbol(50, -2);
	static final Symbol token51 = new Symbol(51, -2);
	static final Symbol token52 = new Symbol(52, -2);
	static final Symbol token53 = new Symbol(53, -2);
	static final Symbol token54 = new Symbol(54, -2);
	static final Symbol token55 = new Symbol(55, -2);
	static final Symbol token56 = new Symbol(56, -2);
	static final Symbol token57 = new Symbol(57, -2);
	static final Symbol token58 = new Symbol(58, -2);
	static final Symbol token59 = new Symbol(59, -2);
	static final Symbol token60 = new Symbol(60, -2);
	static final Symbol token61 = new Symbol(61, -2);
	static final Symbol token62 = new Symbol(62, -2);
	static final Symbol token63 = new Symbol(63, -2);
	static final Symbol token64 = new Symbol(64, -2);
	static final Symbol token65 = new Symbol(65, -2);
	static final Symbol token66 = new Symbol(66, -2);
	static final Symbol token67 = new Symbol(67, -2);
	static final Symbol token68 = new Symbol(68, -2);
	static final Symbol token69 = new Symbol(69, -2);
	static final Symbol token70 = new Symbol(70, -2);
	static final Symbol token71 = new Symbol(71, -2);
	static final Symbol token72 = new Symbol(72, -2);
	static final Symbol token73 = new Symbol(73, -2);
	static final Symbol token74 = new Symbol(74, -2);
	static final Symbol token75 = new Symbol(75, -2);
	static final Symbol token76 = new Symbol(76, -2);
	static final Symbol token77 = new Symbol(77, -2);
	static final Symbol token78 = new Symbol(78, -2);
	static final Symbol token79 = new Symbol(79, -2);
	static final Symbol token80 = new Symbol(80, -2);
	static final Symbol token81 = new Symbol(81, -2);
	static final Symbol token82 = new Symbol(82, -2);
	static final Symbol token83 = new Symbol(83, -2);
	static final Symbol token84 = new Symbol(84, -2);
	static final Symbol token85 = new Symbol(85, -2);
	static final Symbol token86 = new Symbol(86, -2);
	static final Symbol token87 = new Symbol(87, -2);
	static final Symbol token88 = new Symbol(88, -2);
	static final Symbol token89 = new Symbol(89, -2);
	static final Symbol token90 = new Symbol(90, -2);
	static final Symbol token91 = new Symbol(91, -2);
	static final Symbol token92 = new Symbol(92, -2);
	static final Symbol token93 = new Symbol(93, -2);
	static final Symbol token94 = new Symbol(94, -2);
	static final Symbol token95 = new Symbol(95, -2);
	static final Symbol token96 = new Symbol(96, -2);
	static final Symbol token97 = new Symbol(97, -2);
	static final Symbol token98 = new Symbol(98, -2);
	static final Symbol token99 = new Symbol(99, -2);
	static final Symbol token100 = new Symbol(100, -2);
	static final Symbol token101 = new Symbol(101, -2);
	static final Symbol token102 = new Symbol(102, -2);
	static final Symbol token103 = new Symbol(103, -2);
	static final Symbol token104 = new Symbol(104, -2);
	static final Symbol token105 = new Symbol(105, -2);
	static final Symbol token106 = new Symbol(106, -2);
	static final Symbol token107 = new Symbol(107, -2);
	static final Symbol token108 = new Symbol(108, -2);
	static final Symbol token109 = new Symbol(109, -2);
	static final Symbol token110 = new Symbol(110, -2);
	static final Symbol token111 = new Symbol(111, -2);
	static final Symbol token112 = new Symbol(112, -2);
	static final Symbol token113 = new Symbol(113, -2);
	static final Symbol token114 = new Symbol(114, -2);
	static final Symbol token115 = new Symbol(115, -2);
	static final Symbol token116 = new Symbol(116, -2);
	static final Symbol token117 = new Symbol(117, -2);
	static final Symbol token118 = new Symbol(118, -2);
	static final Symbol token119 = new Symbol(119, -2);
	static final Symbol token120 = new Symbol(120, -2);
	static final Symbol token121 = new Symbol(121, -2);
	static final Symbol token122 = new Symbol(122, -2);
	static final Symbol token123 = new Symbol(123, -2);
	static final Symbol token124 = new Symbol(124, -2);
	static final Symbol token125 = new Symbol(125, -2);
	static final Symbol token126 = new Symbol(126, -2);
	static final Symbol token127 = new Symbol(127, -2);
	static final Symbol token128 = new Symbol(128, -2);
	static final Symbol token129 = new Symbol(129, -2);
	static final Symbol token130 = new Symbol(130, -2);
	static final Symbol token131 = new Symbol(131, -2);
	static final Symbol token132 = new Symbol(132, -2);
	static final Symbol token133 = new Symbol(133, -2);
	static final Symbol token134 = new Symbol(134, -2);
	static final Symbol token135 = new Symbol(135, -2);
	static final Symbol token136 = new Symbol(136, -2);
	static final Symbol token137 = new Symbol(137, -2);
	static final Symbol token138 = new Symbol(138, -2);
}
