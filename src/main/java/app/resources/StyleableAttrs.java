/*
 * Defines thirty-seven fixed int arrays shared through public static fields, with no methods or
 * other state. Every array lists its values in ascending order, and many values recur across
 * arrays, so one number can sit at different indexes in different arrays.
 */
package app.resources;

public final class StyleableAttrs {

	/**
	 * Its first four values match the first four of STYLEABLE_37, at the same indexes 0 to 3.
	 */
	public static final int[] STYLEABLE_1 = {
		2130968894,
		2130968895,
		2130968896,
		2130968897,
		2130968900,
		2130969275,
		2130969318,
	};

	public static final int[] STYLEABLE_2 = {
		2130968831,
		2130968846,
		2130968851,
	};

	public static final int[] STYLEABLE_3 = {
		2130968832,
		2130968833,
		2130968838,
		2130968846,
		2130968847,
	};

	/**
	 * Holds the same two values as STYLEABLE_10, STYLEABLE_13, STYLEABLE_17, STYLEABLE_20 and
	 * STYLEABLE_24, yet each is a separate array object, so a write into one leaves the others
	 * unchanged.
	 */
	public static final int[] STYLEABLE_4 = {
		2130968832,
		2130968846,
	};

	public static final int[] STYLEABLE_5 = {
		2130968832,
		2130968846,
		2130968847,
		2130968850,
	};

	public static final int[] STYLEABLE_6 = {
		2130968831,
		2130968832,
	};

	public static final int[] STYLEABLE_7 = {
		2130968843,
	};

	public static final int[] STYLEABLE_8 = {
		2130968836,
	};

	public static final int[] STYLEABLE_9 = {
		2130968831,
		2130968832,
		2130968846,
	};

	public static final int[] STYLEABLE_10 = {
		2130968832,
		2130968846,
	};

	public static final int[] STYLEABLE_11 = {
		2130968832,
		2130968847,
	};

	public static final int[] STYLEABLE_12 = {
		2130968832,
		2130968838,
		2130968846,
		2130968847,
		2130968848,
	};

	public static final int[] STYLEABLE_13 = {
		2130968832,
		2130968846,
	};

	public static final int[] STYLEABLE_14 = {
		2130968841,
		2130968846,
		2130968847,
	};

	/**
	 * Same contents as STYLEABLE_12, with 2130968846 at index 2 in both.
	 */
	public static final int[] STYLEABLE_15 = {
		2130968832,
		2130968838,
		2130968846,
		2130968847,
		2130968848,
	};

	public static final int[] STYLEABLE_16 = {
		2130968833,
		2130968851,
	};

	public static final int[] STYLEABLE_17 = {
		2130968832,
		2130968846,
	};

	public static final int[] STYLEABLE_18 = {
		2130968831,
		2130968832,
		2130968833,
		2130968844,
		2130968846,
		2130968851,
	};

	public static final int[] STYLEABLE_19 = {
		2130968831,
		2130968832,
		2130968833,
		2130968846,
	};

	public static final int[] STYLEABLE_20 = {
		2130968832,
		2130968846,
	};

	public static final int[] STYLEABLE_21 = {
		2130968832,
		2130968834,
		2130968835,
	};

	public static final int[] STYLEABLE_22 = {
		2130968845,
	};

	public static final int[] STYLEABLE_23 = {
		2130968831,
		2130968832,
		2130968833,
		2130968846,
	};

	public static final int[] STYLEABLE_24 = {
		2130968832,
		2130968846,
	};

	public static final int[] STYLEABLE_25 = {
		2130968832,
	};

	public static final int[] STYLEABLE_26 = {
		2130968831,
		2130968832,
		2130968833,
		2130968838,
		2130968846,
		2130968847,
		2130968848,
	};

	public static final int[] STYLEABLE_27 = {
		2130968837,
		2130968839,
		2130968841,
	};

	/**
	 * 2130968849 appears in no other array.
	 */
	public static final int[] STYLEABLE_28 = {
		2130968831,
		2130968832,
		2130968833,
		2130968838,
		2130968846,
		2130968847,
		2130968849,
		2130968850,
	};

	public static final int[] STYLEABLE_29 = {
		2130968831,
		2130968832,
		2130968833,
		2130968846,
	};

	public static final int[] STYLEABLE_30 = {
		2130968846,
	};

	public static final int[] STYLEABLE_31 = {
		2130968842,
	};

	public static final int[] STYLEABLE_32 = {
		2130968840,
	};

	public static final int[] STYLEABLE_33 = {
		2130969184,
	};

	public static final int[] STYLEABLE_34 = {
		2130969233,
	};

	public static final int[] STYLEABLE_35 = {
		2130969327,
		2130969328,
		2130969329,
	};

	/**
	 * Wraps STYLEABLE_37 with one extra value before and one after, so each shared value sits one
	 * index higher here: 2130968894 is index 0 there but index 1 here.
	 */
	public static final int[] STYLEABLE_36 = {
		2130968852,
		2130968894,
		2130968895,
		2130968896,
		2130968897,
		2130968898,
		2130968899,
		2130969372,
	};

	/**
	 * final fixes only the field's reference, so an element written by any caller is seen by every
	 * later reader.
	 */
	public static final int[] STYLEABLE_37 = {
		2130968894,
		2130968895,
		2130968896,
		2130968897,
		2130968898,
		2130968899,
	};
}
