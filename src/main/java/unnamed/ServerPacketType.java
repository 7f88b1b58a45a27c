package unnamed;

/**
 * A type of packet that the server sends: its opcode and its payload length (-1: the length
 * follows as a byte, -2: as a short). The connection keeps the current, next and last types read.
 * The tree records no fixed payload sizes for these types, so each is read as a short-prefixed
 * frame.
 */
public class ServerPacketType {

	/** The packet types indexed by opcode (MapElementType.buildTypes); dropped on a reset. */
	static ServerPacketType[] lookupTable;

	final int id;
	final int length;

	ServerPacketType(int id, int length) {
		this.id = id;
		this.length = length;
	}

	static final ServerPacketType token0 = new ServerPacketType(0, -2);
	static final ServerPacketType token1 = new ServerPacketType(1, -2);
	static final ServerPacketType token2 = new ServerPacketType(2, -2);
	static final ServerPacketType token3 = new ServerPacketType(3, -2);
	static final ServerPacketType token4 = new ServerPacketType(4, -2);
	static final ServerPacketType token5 = new ServerPacketType(5, -2);
	static final ServerPacketType token6 = new ServerPacketType(6, -2);
	static final ServerPacketType token7 = new ServerPacketType(7, -2);
	static final ServerPacketType token8 = new ServerPacketType(8, -2);
	static final ServerPacketType token9 = new ServerPacketType(9, -2);
	static final ServerPacketType token10 = new ServerPacketType(10, -2);
	static final ServerPacketType token11 = new ServerPacketType(11, -2);
	static final ServerPacketType token12 = new ServerPacketType(12, -2);
	static final ServerPacketType token13 = new ServerPacketType(13, -2);
	static final ServerPacketType token14 = new ServerPacketType(14, -2);
	static final ServerPacketType token15 = new ServerPacketType(15, -2);
	static final ServerPacketType token16 = new ServerPacketType(16, -2);
	static final ServerPacketType token17 = new ServerPacketType(17, -2);
	static final ServerPacketType token18 = new ServerPacketType(18, -2);
	static final ServerPacketType token19 = new ServerPacketType(19, -2);
	static final ServerPacketType token20 = new ServerPacketType(20, -2);
	static final ServerPacketType token21 = new ServerPacketType(21, -2);
	static final ServerPacketType token22 = new ServerPacketType(22, -2);
	static final ServerPacketType token23 = new ServerPacketType(23, -2);
	static final ServerPacketType token24 = new ServerPacketType(24, -2);
	static final ServerPacketType token25 = new ServerPacketType(25, -2);
	static final ServerPacketType token26 = new ServerPacketType(26, -2);
	static final ServerPacketType token27 = new ServerPacketType(27, -2);
	static final ServerPacketType token28 = new ServerPacketType(28, -2);
	static final ServerPacketType token29 = new ServerPacketType(29, -2);
	static final ServerPacketType token30 = new ServerPacketType(30, -2);
	static final ServerPacketType token31 = new ServerPacketType(31, -2);
	static final ServerPacketType token32 = new ServerPacketType(32, -2);
	static final ServerPacketType token33 = new ServerPacketType(33, -2);
	static final ServerPacketType token34 = new ServerPacketType(34, -2);
	static final ServerPacketType token35 = new ServerPacketType(35, -2);
	static final ServerPacketType token36 = new ServerPacketType(36, -2);
	static final ServerPacketType token37 = new ServerPacketType(37, -2);
	static final ServerPacketType token38 = new ServerPacketType(38, -2);
	static final ServerPacketType token39 = new ServerPacketType(39, -2);
	static final ServerPacketType token40 = new ServerPacketType(40, -2);
	static final ServerPacketType token41 = new ServerPacketType(41, -2);
	static final ServerPacketType token42 = new ServerPacketType(42, -2);
	static final ServerPacketType token43 = new ServerPacketType(43, -2);
	static final ServerPacketType token44 = new ServerPacketType(44, -2);
	static final ServerPacketType token45 = new ServerPacketType(45, -2);
	static final ServerPacketType token46 = new ServerPacketType(46, -2);
	static final ServerPacketType token47 = new ServerPacketType(47, -2);
	static final ServerPacketType token48 = new ServerPacketType(48, -2);
	static final ServerPacketType token49 = new ServerPacketType(49, -2);
	static final ServerPacketType token50 = new ServerPacketType(50, -2);
	static final ServerPacketType token51 = new ServerPacketType(51, -2);
	static final ServerPacketType token52 = new ServerPacketType(52, -2);
	static final ServerPacketType token53 = new ServerPacketType(53, -2);
	static final ServerPacketType token54 = new ServerPacketType(54, -2);
	static final ServerPacketType token55 = new ServerPacketType(55, -2);
	static final ServerPacketType token56 = new ServerPacketType(56, -2);
	static final ServerPacketType token57 = new ServerPacketType(57, -2);
	static final ServerPacketType token58 = new ServerPacketType(58, -2);
	static final ServerPacketType token59 = new ServerPacketType(59, -2);
	static final ServerPacketType token60 = new ServerPacketType(60, -2);
	static final ServerPacketType token61 = new ServerPacketType(61, -2);
	static final ServerPacketType token62 = new ServerPacketType(62, -2);
	static final ServerPacketType token63 = new ServerPacketType(63, -2);
	static final ServerPacketType token64 = new ServerPacketType(64, -2);
	static final ServerPacketType token65 = new ServerPacketType(65, -2);
	static final ServerPacketType token66 = new ServerPacketType(66, -2);
	static final ServerPacketType token67 = new ServerPacketType(67, -2);
	static final ServerPacketType token68 = new ServerPacketType(68, -2);
	static final ServerPacketType token69 = new ServerPacketType(69, -2);
	static final ServerPacketType token70 = new ServerPacketType(70, -2);
	static final ServerPacketType token71 = new ServerPacketType(71, -2);
	static final ServerPacketType token72 = new ServerPacketType(72, -2);
	static final ServerPacketType token73 = new ServerPacketType(73, -2);
	static final ServerPacketType token74 = new ServerPacketType(74, -2);
	static final ServerPacketType token75 = new ServerPacketType(75, -2);
	static final ServerPacketType token76 = new ServerPacketType(76, -2);
	static final ServerPacketType token77 = new ServerPacketType(77, -2);
	static final ServerPacketType token78 = new ServerPacketType(78, -2);
	static final ServerPacketType token79 = new ServerPacketType(79, -2);
	static final ServerPacketType token80 = new ServerPacketType(80, -2);
	static final ServerPacketType token81 = new ServerPacketType(81, -2);
	static final ServerPacketType token82 = new ServerPacketType(82, -2);
	static final ServerPacketType token83 = new ServerPacketType(83, -2);
	static final ServerPacketType token84 = new ServerPacketType(84, -2);
	static final ServerPacketType token85 = new ServerPacketType(85, -2);
	static final ServerPacketType token86 = new ServerPacketType(86, -2);
	static final ServerPacketType token87 = new ServerPacketType(87, -2);
	static final ServerPacketType token88 = new ServerPacketType(88, -2);
	static final ServerPacketType token89 = new ServerPacketType(89, -2);
	static final ServerPacketType token90 = new ServerPacketType(90, -2);
	static final ServerPacketType token91 = new ServerPacketType(91, -2);
	static final ServerPacketType token92 = new ServerPacketType(92, -2);
	static final ServerPacketType token93 = new ServerPacketType(93, -2);
	static final ServerPacketType token94 = new ServerPacketType(94, -2);
	static final ServerPacketType token95 = new ServerPacketType(95, -2);
	static final ServerPacketType token96 = new ServerPacketType(96, -2);
	static final ServerPacketType token97 = new ServerPacketType(97, -2);
	static final ServerPacketType token98 = new ServerPacketType(98, -2);
	static final ServerPacketType token99 = new ServerPacketType(99, -2);
	static final ServerPacketType token100 = new ServerPacketType(100, -2);
	static final ServerPacketType token101 = new ServerPacketType(101, -2);
	static final ServerPacketType token102 = new ServerPacketType(102, -2);
	static final ServerPacketType token103 = new ServerPacketType(103, -2);
	static final ServerPacketType token104 = new ServerPacketType(104, -2);
	static final ServerPacketType token105 = new ServerPacketType(105, -2);
	static final ServerPacketType token106 = new ServerPacketType(106, -2);
	static final ServerPacketType token107 = new ServerPacketType(107, -2);
	static final ServerPacketType token108 = new ServerPacketType(108, -2);
	static final ServerPacketType token109 = new ServerPacketType(109, -2);
	static final ServerPacketType token110 = new ServerPacketType(110, -2);
	static final ServerPacketType token111 = new ServerPacketType(111, -2);
	static final ServerPacketType token112 = new ServerPacketType(112, -2);
	static final ServerPacketType token113 = new ServerPacketType(113, -2);
	static final ServerPacketType token114 = new ServerPacketType(114, -2);
	static final ServerPacketType token115 = new ServerPacketType(115, -2);
	static final ServerPacketType token116 = new ServerPacketType(116, -2);
	static final ServerPacketType token117 = new ServerPacketType(117, -2);
	static final ServerPacketType token118 = new ServerPacketType(118, -2);
	static final ServerPacketType token119 = new ServerPacketType(119, -2);
	static final ServerPacketType token120 = new ServerPacketType(120, -2);
	static final ServerPacketType token121 = new ServerPacketType(121, -2);
	static final ServerPacketType token122 = new ServerPacketType(122, -2);
	static final ServerPacketType token123 = new ServerPacketType(123, -2);
	static final ServerPacketType token124 = new ServerPacketType(124, -2);
	static final ServerPacketType token125 = new ServerPacketType(125, -2);
	static final ServerPacketType token126 = new ServerPacketType(126, -2);
	static final ServerPacketType token127 = new ServerPacketType(127, -2);
	static final ServerPacketType token128 = new ServerPacketType(128, -2);
	static final ServerPacketType token129 = new ServerPacketType(129, -2);
	static final ServerPacketType token130 = new ServerPacketType(130, -2);
	static final ServerPacketType token131 = new ServerPacketType(131, -2);
	static final ServerPacketType token132 = new ServerPacketType(132, -2);
	static final ServerPacketType token133 = new ServerPacketType(133, -2);
	static final ServerPacketType token134 = new ServerPacketType(134, -2);
	static final ServerPacketType token135 = new ServerPacketType(135, -2);
	static final ServerPacketType token136 = new ServerPacketType(136, -2);
	static final ServerPacketType token137 = new ServerPacketType(137, -2);
	static final ServerPacketType token138 = new ServerPacketType(138, -2);
}
