/**
 * Turns one 32-bit PowerPC instruction word into one line of text: a mnemonic padded to a fixed
 * column, then its operands. Words that match no known pattern print as "????" (or a group marker)
 * followed by the word in hex.
 */
class DissIt {
    
    /**
     * The word being decoded. Every field accessor below reads it, with bit 0 as the least
     * significant bit. Bit ranges 25..21, 20..16, 15..11 and 10..6 are shared by several accessor
     * names, which differ only in how callers print them.
     */
    private static int inst;
    
    /**
     * Bits 20..16. Like the other accessors, it masks one bit range of inst, so the result is
     * never negative.
     */
    private static int crBitA() {
        // Each accessor shifts its bit range down to bit 0 and masks it. This one shifts by 16 and
        // keeps five bits, so the result is 0..31. Example: a word with bits 20..16 = 0b00101
        // returns 5, whatever its other bits hold.
        return (inst >>> 16) & 0x1f;
    }
    
    /**
     * Bits 15..11, the second source bit number of the condition-register logic forms, 0..31. It
     * reads the same bits as gprB, fprB, vrB, immB and shiftAmount.
     */
    private static int crBitB() {
        return (inst >>> 11) & 0x1f;
    }
    
    /**
     * Bits 15..2. The low two bits are the absolute and link flags and are cleared so they never
     * enter the offset.
     */
    private static int branchDisp() {
        // The result stays unsigned, 0..0xfffc, and case 16 of DissThis sign-extends it. Example:
        // a low half of 0xfffb masks to 0xfff8, while the dropped low bits 0b11 still select bcla
        // there.
        return inst & 0xfffc;
    }
    
    /**
     * Bits 25..23; the bits below them are not part of the field number.
     */
    private static int crField() {
        // Example: bits 25..23 = 0b101 returns 5. Bit 22 is dropped and bit 21 is left for
        // lengthBit, so cmp, cmpi, cmpl and cmpli can print both values from the same word.
        return (inst >>> 23) & 7;
    }
    
    /**
     * Bits 20..18, giving 0..7.
     */
    private static int crFieldA() {
        // The source field of mcrf and mcrfs. Bits 17..16 under it are masked away. Example: bits
        // 20..18 = 0b011 returns 3, which mcrf prints as CR3.
        return (inst >>> 18) & 7;
    }
    
    /**
     * The condition bit number of the conditional branches, 0..31, taken from the same bits as
     * crBitA and gprA. Branch text prints it in decimal right after the BO value.
     */
    private static int condBitIndex() {
        return (inst >>> 16) & 0x1f;
    }
    
    /**
     * Bits 25..21, which gprT, gprS, boField and toField also read. The condition-register logic
     * forms and mtfsb0/mtfsb1 print it as a plain decimal bit number.
     */
    private static int crBitDest() {
        return (inst >>> 21) & 0x1f;
    }
    
    /**
     * The unsigned low half, 0..0xffff. DissThis narrows it into the short disp so that the D-form
     * loads and stores print it with a sign.
     */
    private static int disp16() {
        return inst & 0xffff;
    }
    
    /**
     * The low two bits are cleared because they carry the DS-form selector that dsExtOpcode reads.
     */
    private static int dsDisp() {
        return inst & 0xfffc;
    }
    
    /**
     * The low four bits are cleared, so the result is a multiple of 16.
     */
    private static int dqDisp() {
        // Example: a low half of 0x1237 gives 0x1230. ltptr in case 57 prints this value.
        return inst & 0xfff0;
    }
    
    /**
     * Bits 24..17, giving eight bits.
     */
    private static int fieldMask() {
        // mtfsf shows these eight bits in hex, so all eight set print as 0xff. Bit 25 above and
        // bit 16 below lie outside the mask.
        return (inst >>> 17) & 0xff;
    }
    
    /**
     * Bits 20..16 read as a floating-point register number, 0..31. These are the same bits as gprA
     * and vrA, so only the F prefix that callers add tells them apart.
     */
    private static int fprA() {
        return (inst >>> 16) & 0x1f;
    }
    
    /**
     * Bits 15..11 as a floating-point register, 0..31. Most two-operand floating forms print this
     * as their only source.
     */
    private static int fprB() {
        return (inst >>> 11) & 0x1f;
    }
    
    /**
     * Bits 10..6 as a floating-point register, 0..31. The multiply forms print it as the second
     * source, and the multiply-add forms place it before B.
     */
    private static int fprC() {
        return (inst >>> 6) & 0x1f;
    }
    
    /**
     * Bits 25..21, the same bits as fprT. The floating stores print this name as their source
     * register.
     */
    private static int fprS() {
        return (inst >>> 21) & 0x1f;
    }
    
    /**
     * Bits 25..21 as the floating target. Some store cases print fprT rather than fprS, which
     * gives the same number because the two read the same bits.
     */
    private static int fprT() {
        return (inst >>> 21) & 0x1f;
    }
    
    /**
     * Bits 19..12, giving eight bits.
     */
    private static int crFieldMask() {
        // Example: with only the top field bit set, bits 19..12 = 0b10000000, mtcrf prints 0x80.
        return (inst >>> 12) & 0xff;
    }
    
    /**
     * Bits 15..11, unsigned 0..31. The select forms of opcode 30 pass it through a short before
     * printing.
     */
    private static int immB() {
        return (inst >>> 11) & 0x1f;
    }
    
    /**
     * Bits 25..21, unsigned 0..31. The select forms read it as their first immediate operand.
     */
    private static int immS() {
        return (inst >>> 21) & 0x1f;
    }
    
    /**
     * Bit 21 only, so the result is 0 or 1.
     */
    private static int lengthBit() {
        return (inst >>> 21) & 1;
    }
    
    /**
     * Bits 25..2 with the two flag bits cleared; callers sign-extend from bit 25.
     */
    private static int branchTargetField() {
        return inst & 0x3fffffc;
    }
    
    /**
     * The five-bit mask begin of the 32-bit rotates, bits 10..6, 0..31. maskBeginExt reads the
     * same bits and adds bit 5 on top.
     */
    private static int maskBegin() {
        return (inst >>> 6) & 0x1f;
    }
    
    /**
     * Gives 0..63. The four immediate rotates of opcode 30 and rldcl print it as the six-bit mask
     * bound.
     */
    private static int maskBeginExt() {
        // Bit 5 of the word stays in place as the top bit of the six-bit mask bound, and bits
        // 10..6 supply the low five. Example: bits 10..6 = 1 with bit 5 set gives 33.
        return (inst & 0x20) | ((inst >>> 6) & 0x1f);
    }
    
    /**
     * Built from exactly the same bits as maskBeginExt, 0..63. Only rldcr calls it, and prints it
     * as the mask end.
     */
    private static int maskEndExt() {
        return (inst & 0x20) | ((inst >>> 6) & 0x1f);
    }
    
    /**
     * The five-bit mask end of the 32-bit rotates, bits 5..1, 0..31. Bit 0 is left for rcBit.
     * Example: bits 5..1 = 0b11010 returns 26.
     */
    private static int maskEnd() {
        return (inst >>> 1) & 0x1f;
    }
    
    /**
     * Bits 15..11. A value of 0 stands for 32, and callers apply that rule.
     */
    private static int byteCountField() {
        // Example: bits 15..11 = 0b00100 returns 4, which the string load and store forms print
        // unchanged.
        return (inst >>> 11) & 0x1f;
    }
    
    /**
     * The low four bits, giving 0..15.
     */
    private static int lqTag() {
        // lq prints these bits in hex after the address, while disp still includes them in the
        // displacement.
        return inst & 0xf;
    }
    
    /**
     * RA, bits 20..16, 0..31. Loads and stores print it inside parentheses as the base register,
     * after the displacement.
     */
    private static int gprA() {
        return (inst >>> 16) & 0x1f;
    }
    
    /**
     * RB, bits 15..11, 0..31. The indexed loads and stores print it after RA.
     */
    private static int gprB() {
        return (inst >>> 11) & 0x1f;
    }
    
    /**
     * RS, bits 25..21. It is the source of stores and of the logical and shift forms, which print
     * RA before it.
     */
    private static int gprS() {
        return (inst >>> 21) & 0x1f;
    }
    
    /**
     * RT, bits 25..21. It is the target of the loads and the arithmetic forms, and is printed
     * first.
     */
    private static int gprT() {
        return (inst >>> 21) & 0x1f;
    }
    
    /**
     * The five-bit shift of the 32-bit rotates and of srawi, bits 15..11, 0..31.
     */
    private static int shiftAmount() {
        return (inst >>> 11) & 0x1f;
    }
    
    private static int shiftAmountExt() {
        // The six-bit shift of the 64-bit rotate forms is split. Bits 15..11 give the low five
        // bits, and bit 1 gives the top bit, which the left shift by 4 moves to 0x20. Example:
        // bits 15..11 = 3 with bit 1 set gives 32 + 3 = 35.
        return ((inst<<4) & 0x20) | ((inst >>> 11) & 0x1f);
    }
    
    /**
     * Unsigned, 0..0xffff. The trap immediates pass it to toHexString, so a stored -1 prints as
     * 0xffff. DissThis narrows the same bits into simm for signed printing.
     */
    private static int immediate16() {
        return inst & 0xffff;
    }
    
    /**
     * The trap condition in bits 25..21, 0..31. tdi, twi, tw and td print it through toHexString,
     * so 31 appears as 0x1f.
     */
    private static int toField() {
        return (inst >>> 21) & 0x1f;
    }
    
    /**
     * Bits 15..12, giving 0..15.
     */
    private static int fpImm() {
        // mtfsfi prints it in hex, so 0b1010 appears as a.
        return (inst >>> 12) & 0xf;
    }
    
    /**
     * Reads the same bits as immediate16. cmpli prints it as an unsigned decimal, and the logical
     * immediates of opcodes 24..29 also read it.
     */
    private static int uimm16() {
        return inst & 0xffff;
    }
    
    /**
     * Bits 10..7, giving four bits.
     */
    private static int condBitSelect() {
        // The select forms print it last, in decimal. Bit 6 below it and bit 11 above it are not
        // read.
        return (inst >>> 7) & 0xf;
    }
    
    /**
     * Bits 10..1 give 0..1023. Bit 0, which carries the link or record flag, is shifted out.
     */
    private static int extendedOpcode() {
        return (inst >>> 1) & 0x3ff;
    }
    
    /**
     * Values 0..3. Opcodes 58 and 62 switch on it, and because the field is exactly two bits wide,
     * each switch covers every value.
     */
    private static int dsExtOpcode() {
        return inst & 3;
    }
    
    /**
     * Bits 19..16, giving 0..15.
     */
    private static int segReg() {
        // The segment forms print it in hex. Bit 20 above it is not part of the value.
        return (inst >>> 16) & 0xf;
    }
    
    /**
     * 0 or 1. Wherever a case tests it, a set bit chooses the spelling that ends in ".".
     */
    private static int rcBit() {
        return inst & 1;
    }
    
    private static int sprNumber() {
        // The SPR field stores its two five-bit halves swapped: bits 20..16 hold the low half and
        // bits 15..11 the high half. This puts them back in order. Example: bits 20..16 = 1 and
        // bits 15..11 = 2 give 2*32 + 1 = 65.
        return ((inst >>> 6) & 0x3e0) | ((inst >>> 16) & 0x1f);
    }
    
    /**
     * Bits 25..21, 0..31. The opcode-19 branches test its 0x14 bits and its lowest bit, and bc and
     * bclr print it as the first operand.
     */
    private static int boField() {
        return (inst >>> 21) & 0x1f;
    }
    
    /**
     * Vector target, bits 25..21, 0..31. The vector loads and stores also print it with a V
     * prefix, and the stream forms test its 0x10 bit.
     */
    private static int vrD() {
        return (inst >>> 21) & 0x1f;
    }
    
    /**
     * Vector source A, bits 20..16, 0..31. The splat and conversion forms print it as a plain
     * number, and the vector loads print it as an R base register.
     */
    private static int vrA() {
        return (inst >>> 16) & 0x1f;
    }
    
    /**
     * Vector source B, bits 15..11, 0..31. The single-source vector forms print it as their only
     * input.
     */
    private static int vrB() {
        return (inst >>> 11) & 0x1f;
    }
    
    /**
     * Fourth vector operand, bits 10..6, 0..31. Only the six-bit forms read it, and vsldoi prints
     * it as a shift count.
     */
    private static int vrC() {
        return (inst >>> 6) & 0x1f;
    }
    
    /**
     * Shifting by 21 and masking with 2 keeps only bit 22, at its place value, so the result is 0
     * or 2.
     */
    private static int dstStream() {
        return (inst >>> 21) & 2;
    }
    
    private static int vxOpcode() {
        // The low eleven bits; for the vector compares this includes the 0x400 record bit.
        return inst & 0x7ff;
    }
    
    private static int vaOpcode() {
        // The low six bits; callers use it only when bit 5 is set.
        return inst & 0x3f;
    }
    
    // sign-extended 5-bit immediate of the vector splat-immediate forms
    private static int signedVecImm5() {
        // Bit 20 is the sign of the five-bit field in bits 20..16; when it is set, 16 is
        // subtracted from the low four bits. Example: field 0b11110 gives -16 + 14 = -2, and field
        // 0b01110 gives 14.
        if((inst & 0x100000) != 0)
            return -16 + ((inst & 0xf0000) >>> 16);

        return (inst & 0xf0000) >>> 16;
    }
    
    private static int opcodeBit5() {
        // Bit 5 decides between the eleven-bit and six-bit vector tables.
        return (inst >>> 5) & 1;
    }
    
    // Disassembles one PowerPC instruction word into a text line
    public static String DissThis(int instru) {
    	// Every accessor reads this static word, so it must be assigned before simm, disp and the
    	// opcode switch use it.
    	inst = instru;
    	
    	// Both shorts hold the low half with its sign: simm serves the arithmetic immediates and
    	// compares, and disp serves the D-form displacements.
    	short simm, disp;
        short dqSigned;
        
        // The short casts keep the low 16 bits and sign-extend them: 0xfffe becomes -2, and 0x7fff
        // stays 32767.
        simm = (short)immediate16();
        disp = (short)disp16();
        dqSigned = (short)dqDisp();
        
	        // primary opcode
	        switch((inst >>> 26) & 0x3f) {
	            // Trap-immediate forms print TO and the immediate in hex and RA in decimal.
	            // Example: TO 31, RA 3 and a low half of 0xffff print as tdi 0x1f,R3,0xffff,
	            // because the unsigned accessor is used rather than simm.
	            case 2:
	                return new String("tdi     0x" + Integer.toHexString(toField()) + ",R" + gprA() + ",0x" + Integer.toHexString(immediate16()));
	            // Same layout as tdi; only the mnemonic differs with the primary opcode.
	            case 3:
	                return new String("twi     0x" + Integer.toHexString(toField()) + ",R" + gprA() + ",0x" + Integer.toHexString(immediate16()));
	            case 4:
	                // Bit 5 of the word splits the vector space. When clear, an eleven-bit code in
	                // bits 10..0 selects the form. When set, a six-bit code in bits 5..0 does,
	                // with a fourth register in bits 10..6.
	                if(opcodeBit5() == 0)
	                {
	                    // Bit 5 is clear on this path, so no code with 0x20 set can reach a case
	                    // here. Words whose code is not listed leave the switch and continue
	                    // below.
	                    switch(vxOpcode())
	                    {
	                    // The vector mnemonics are padded to twelve columns, wider than the eight
	                    // used by the scalar forms, so operands still line up within each group.
	                    case 0:
	                        // Example: D 1, A 2 and B 3 print as vaddubm V1,V2,V3. The V prefix
	                        // comes from the string, not from the accessors.
	                        return new String("vaddubm     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 2:
	                        return new String("vmaxub      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 4:
	                        return new String("vrlb        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 6:
	                        // Plain compares have bit 10 clear. The same compare with bit 10 set
	                        // reaches its "." case lower in this switch.
	                        return new String("vcmpequb    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 8:
	                        return new String("vmuloub     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 10:
	                        return new String("vaddfp      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 12:
	                        return new String("vmrghb      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 14:
	                        return new String("vpkuhum     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 64:
	                        return new String("vadduhm     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 66:
	                        return new String("vmaxuh      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 68:
	                        return new String("vrlh        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 70:
	                        return new String("vcmpequh    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 72:
	                        return new String("vmulouh     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 74:
	                        return new String("vsubfp      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 76:
	                        return new String("vmrghh      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 78:
	                        return new String("vpkuwum     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 128:
	                        return new String("vadduwm     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 130:
	                        return new String("vmaxuw      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 132:
	                        return new String("vrlw        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 134:
	                        return new String("vcmpequw    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 140:
	                        return new String("vmrghw      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 142:
	                        return new String("vpkuhus     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 198:
	                        return new String("vcmpeqfp    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 206:
	                        return new String("vpkuwus     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 258:
	                        return new String("vmaxsb      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 260:
	                        return new String("vslb        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 264:
	                        return new String("vmulosb     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 266:
	                        // Single-source forms print D and B only. Bits 20..16 are not read,
	                        // whatever they hold.
	                        return new String("vrefp       V" + vrD() + ",V" + vrB());
	                    case 268:
	                        return new String("vmrglb      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 270:
	                        return new String("vpkshus     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 322:
	                        return new String("vmaxsh      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 324:
	                        return new String("vslh        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 328:
	                        return new String("vmulosh     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 330:
	                        return new String("vrsqrtefp   V" + vrD() + ",V" + vrB());
	                    case 332:
	                        return new String("vmrglh      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 334:
	                        return new String("vpkswus     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 384:
	                        return new String("vaddcuw     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 386:
	                        return new String("vmaxsw      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 388:
	                        return new String("vslw        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 394:
	                        return new String("vexptefp    V" + vrD() + ",V" + vrB());
	                    case 396:
	                        return new String("vmrglw      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 398:
	                        return new String("vpkshss     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 452:
	                        // vsl and vsr print the same three registers as the element shifts
	                        // vslb, vslh and vslw.
	                        return new String("vsl         V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 454:
	                        return new String("vcmpgefp    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 458:
	                        return new String("vlogefp     V" + vrD() + ",V" + vrB());
	                    case 462:
	                        return new String("vpkswss     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 512:
	                        return new String("vaddubs     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 514:
	                        return new String("vminub      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 516:
	                        return new String("vsrb        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 518:
	                        // Example: D 0, A 1 and B 2 print vcmpgtub V0,V1,V2.
	                        return new String("vcmpgtub    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 520:
	                        return new String("vmuleub     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 522:
	                        // The rounding forms vrfin, vrfiz, vrfip and vrfim share the
	                        // single-source layout and print D and B.
	                        return new String("vrfin       V" + vrD() + ",V" + vrB());
	                    case 524:
	                        // The splat forms print bits 20..16 as a plain element number, not a
	                        // register.
	                        return new String("vspltb      V" + vrD() + ",V" + vrB() + "," + vrA());
	                    // The unpack forms also print D and B only, leaving bits 20..16 unread.
	                    case 526:
	                        return new String("vupkhsb     V" + vrD() + ",V" + vrB());
	                    case 576:
	                        return new String("vadduhs     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 578:
	                        return new String("vminuh      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 580:
	                        return new String("vsrh        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 582:
	                        return new String("vcmpgtuh    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 584:
	                        return new String("vmuleuh     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 586:
	                        return new String("vrfiz       V" + vrD() + ",V" + vrB());
	                    case 588:
	                        // Example: D 1, B 2 and element 3 print vsplth V1,V2,3.
	                        return new String("vsplth      V" + vrD() + ",V" + vrB() + "," + vrA());
	                    case 590:
	                        return new String("vupkhsh     V" + vrD() + ",V" + vrB());
	                    case 640:
	                        return new String("vadduws     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 642:
	                        return new String("vminuw      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 644:
	                        return new String("vsrw        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 646:
	                        return new String("vcmpgtuw    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 650:
	                        return new String("vrfip       V" + vrD() + ",V" + vrB());
	                    case 652:
	                        return new String("vspltw      V" + vrD() + ",V" + vrB() + "," + vrA());
	                    case 654:
	                        return new String("vupklsb     V" + vrD() + ",V" + vrB());
	                    case 708:
	                        return new String("vsr         V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 710:
	                        return new String("vcmpgtfp    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 714:
	                        return new String("vrfim       V" + vrD() + ",V" + vrB());
	                    case 718:
	                        return new String("vupklsh     V" + vrD() + ",V" + vrB());
	                    case 768:
	                        return new String("vaddsbs     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 770:
	                        return new String("vminsb      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 772:
	                        return new String("vsrab       V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 774:
	                        return new String("vcmpgtsb    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 776:
	                        return new String("vmulesb     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 778:
	                        // The conversions print bits 20..16 as a plain scale number after the
	                        // B register.
	                        return new String("vcuxwfp     V" + vrD() + ",V" + vrB() + "," + vrA());
	                    case 780:
	                        // The splat-immediate forms print only the signed five-bit value, so
	                        // no A register is shown.
	                        return new String("vspltisb    V" + vrD() + "," + signedVecImm5());
	                    case 782:
	                        // vpkpx prints the same three-register layout as the other pack forms.
	                        return new String("vpkpx       V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 832:
	                        return new String("vaddshs     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 834:
	                        return new String("vminsh      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 836:
	                        return new String("vsrah       V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 838:
	                        return new String("vcmpgtsh    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 840:
	                        return new String("vmulesh     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 842:
	                        return new String("vcsxwfp     V" + vrD() + ",V" + vrB() + "," + vrA());
	                    case 844:
	                        // Same sign rule as vspltisb. A field of 0b10000 prints -16, the
	                        // lowest value, and 0b01111 prints 15, the highest.
	                        return new String("vspltish    V" + vrD() + "," + signedVecImm5());
	                    case 846:
	                        return new String("vupkhpx     V" + vrD() + ",V" + vrB());
	                    case 896:
	                        return new String("vaddsws     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 898:
	                        return new String("vminsw      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 900:
	                        return new String("vsraw       V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 902:
	                        return new String("vcmpgtsw    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 906:
	                        // The float-to-integer conversions use the same order as vcuxwfp: D,
	                        // then B, then the scale from bits 20..16 as a plain number.
	                        return new String("vcfpuxws    V" + vrD() + ",V" + vrB() + "," + vrA());
	                    case 908:
	                        return new String("vspltisw    V" + vrD() + "," + signedVecImm5());
	                    case 966:
	                        return new String("vcmpbfp     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 970:
	                        return new String("vcfpsxws    V" + vrD() + ",V" + vrB() + "," + vrA());
	                    case 974:
	                        return new String("vupklpx     V" + vrD() + ",V" + vrB());
	                    case 1024:
	                        return new String("vsububm     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1026:
	                        return new String("vavgub      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1028:
	                        // vand, vandc, vxor and vnor print three registers. Only vor has
	                        // alternate spellings.
	                        return new String("vand        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    // The "." compare forms are the plain codes plus 0x400. Example: vcmpequb
	                    // is 6 and vcmpequb. is 1030.
	                    case 1030:
	                        return new String("vcmpequb.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1034:
	                        return new String("vmaxfp      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1036:
	                        return new String("vslo        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1088:
	                        return new String("vsubuhm     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1090:
	                        return new String("vavguh      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1092:
	                        return new String("vandc       V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1094:
	                        return new String("vcmpequh.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1098:
	                        return new String("vminfp      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1100:
	                        return new String("vsro        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1152:
	                        return new String("vsubuwm     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1154:
	                        return new String("vavguw      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1156:
	                        // All three registers zero print vnop, and equal sources with a
	                        // different destination print vmr. Equal sources written back into the
	                        // same register still print vor.
	                        if(vrD() == 0 && vrA() == 0 && vrB() == 0)
	                            return "vnop";
	                        if(vrA() == vrB() && vrD() != vrA())
	                            return new String("vmr         V" + vrD() + ",V" + vrA());
	                        // Example: D 1, A 2 and B 3 print vor V1,V2,V3. D 4 with A and B both
	                        // 4 also prints vor, not vmr.
	                        return new String("vor         V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1158:
	                        return new String("vcmpequw.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1220:
	                        return new String("vxor        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1222:
	                        return new String("vcmpeqfp.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1282:
	                        return new String("vavgsb      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1284:
	                        return new String("vnor        V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1346:
	                        return new String("vavgsh      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1408:
	                        return new String("vsubcuw     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1410:
	                        return new String("vavgsw      V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1478:
	                        return new String("vcmpgefp.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1536:
	                        return new String("vsububs     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1540:
	                        // Only the destination is printed. Bits 20..16 and 15..11 are not
	                        // read.
	                        return new String("mfvscr      V" + vrD());
	                    case 1542:
	                        return new String("vcmpgtub.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1544:
	                        // The sum-across forms keep the three-register layout.
	                        return new String("vsum4ubs    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1600:
	                        return new String("vsubuhs     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1604:
	                        // Only B is printed. The destination and A bits are not read.
	                        return new String("mtvscr      V" + vrB());
	                    case 1606:
	                        return new String("vcmpgtuh.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1608:
	                        return new String("vsum4shs    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1664:
	                        return new String("vsubuws     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1670:
	                        return new String("vcmpgtuw.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1672:
	                        return new String("vsum2sws    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1734:
	                        return new String("vcmpgtfp.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1792:
	                        return new String("vsubsbs     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1798:
	                        return new String("vcmpgtsb.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1800:
	                        return new String("vsum4sbs    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1856:
	                        return new String("vsubshs     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1862:
	                        return new String("vcmpgtsh.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1920:
	                        return new String("vsubsws     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1926:
	                        return new String("vcmpgtsw.   V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1928:
	                        return new String("vsumsws     V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    case 1990:
	                        // The last "." compare. Its plain partner vcmpbfp has code 966, and
	                        // 966 + 1024 = 1990.
	                        return new String("vcmpbfp.    V" + vrD() + ",V" + vrA() + ",V" + vrB());
	                    }
	                }
	                else
	                {
	                    // Bit 5 is known to be set here, so the selector lies in 32..63; values
	                    // with no case leave this switch.
	                    switch(vaOpcode())
	                    {
	                    case 32:
	                        // The VA forms print D, A, B and C in field order. Example: fields 1,
	                        // 2, 3 and 4 print as vmhaddshs V1,V2,V3,V4.
	                        return new String("vmhaddshs   V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 33:
	                        return new String("vmhraddshs  V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 34:
	                        return new String("vmladduhm   V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 36:
	                        return new String("vmsumubm    V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 37:
	                        return new String("vmsummbm    V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 38:
	                        return new String("vmsumuhm    V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 39:
	                        return new String("vmsumuhs    V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 40:
	                        return new String("vmsumshm    V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 41:
	                        return new String("vmsumshs    V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 42:
	                        // vsel uses the same four-register layout, with its selector vector in
	                        // the C field, bits 10..6.
	                        return new String("vsel        V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 43:
	                        return new String("vperm       V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    case 44:
	                        // Bits 10..6 print as a plain shift count rather than a vector
	                        // register.
	                        return new String("vsldoi      V" + vrD() + ",V" + vrA() + ",V" + vrB() + "," + vrC());
	                    case 46:
	                        // This form prints C before B, so fields 1, 2, 3 and 4 appear as
	                        // vmaddfp V1,V2,V4,V3.
	                        return new String("vmaddfp     V" + vrD() + ",V" + vrA() + ",V" + vrC() + ",V" + vrB());
	                    case 47:
	                        return new String("vnmsubfp    V" + vrD() + ",V" + vrA() + ",V" + vrB() + ",V" + vrC());
	                    }
	                }
	                // unknown vector forms fall through to the mulli text
	            case 7:
	                // Arithmetic immediates print RT, RA and the signed simm. Example: RT 3, RA 4
	                // and a low half of 0xfff0 print mulli R3,R4,-16.
	                return new String("mulli   R" + gprT() + ",R" + gprA() + "," + simm);
	            case 8:
	                // Same layout as mulli. The immediate is signed, so 0x8000 prints as -32768.
	                return new String("subfic  R" + gprT() + ",R" + gprA() + "," + simm);
	            case 9:
	                // DOZI uses the same layout: RT, RA, then the signed immediate.
	                return new String("DOZI    R" + gprT() + ",R" + gprA() + "," + simm);
	            case 10:
	                // cmpli prints the immediate unsigned (0xffff gives 65535), while cmpi below
	                // prints the same bits signed (-1). Bits 25..23 are the CR field and bit 21
	                // the length bit.
	                return new String("cmpli   CR" + crField() + "," + lengthBit() + ",R" + gprA() + "," + uimm16());
	            case 11:
	                // Example: CR field 7, length bit 1, RA 5 and a low half of 0xfffe print cmpi
	                // CR7,1,R5,-2.
	                return new String("cmpi    CR" + crField() + "," + lengthBit() + ",R" + gprA() + "," + simm);
	            case 12:
	                // addic, addic. and addi share one layout. The "." form has its own primary
	                // opcode rather than relying on bit 0.
	                return new String("addic   R" + gprT() + ",R" + gprA() + "," + simm);
	            case 13:
	                return new String("addic.  R" + gprT() + ",R" + gprA() + "," + simm);
	            case 14:
	                // An RA of 0 still prints as R0; no alternate spelling is produced for it.
	                return new String("addi    R" + gprT() + ",R" + gprA() + "," + simm);
	            case 15:
	                // The immediate prints as the raw signed halfword, not shifted. Example: a low
	                // half of 0x1000 prints as 4096.
	                return new String("addis   R" + gprT() + ",R" + gprA() + "," + simm);
	            case 16:
	            {
	                // Shifting left and then arithmetically right by 16 sign-extends the 16-bit
	                // displacement; branchDisp already cleared the low two bits. Example: 0xfff8
	                // gives -8 and prints as ".-8", while 0x0010 prints as ".+16".
	                int absMod4 = branchDisp()<<16>>16;
	                // The default text uses ".+", which also covers a zero displacement, so 0
	                // prints as ".+0".
	                String brDest = new String(boField() + "," + condBitIndex() + ",.+" + absMod4);
	                // A negative value already carries its minus sign, so only the "+" is dropped.
	                if(absMod4<0)
	                    brDest = new String(boField() + "," + condBitIndex() + ",." + absMod4);
	
	                // Bit 1 selects absolute addressing and bit 0 selects linking. The four values
	                // cover every case, so this switch always returns.
	                switch(inst & 3)
	                {
	                case 0:
	                    // Relative, without link. Example: BO 12, BI 2 and displacement 0x10 print
	                    // bc 12,2,.+16.
	                    return new String("bc      " + brDest);
	                case 1:
	                    // The link form, with the same relative operands as bc.
	                    return new String("bcl     " + brDest);
	                case 2:
	                    // Absolute forms print the sign-extended value in hex, so a negative
	                    // target shows all eight digits. Example: -8 prints as 0xfffffff8.
	                    return new String("bca     " + boField() + "," + condBitIndex() + ",0x" + Integer.toHexString(absMod4));
	                case 3:
	                    // Absolute, with link. Example: BO 12, BI 0 and displacement 0x100 print
	                    // bcla 12,0,0x100.
	                    return new String("bcla    " + boField() + "," + condBitIndex() + ",0x" + Integer.toHexString(absMod4));
	                }
	            }
	            case 17:
	                // The low two bits pick the system-call spelling: only 1 prints scv, and the
	                // other three values print sc.
	                switch(inst & 3)
	                {
	                case 0:
	                    // The text keeps trailing spaces up to the operand column even though
	                    // nothing follows.
	                    return "sc      ";
	                case 1:
	                    return "scv     ";
	                case 2:
	                    return "sc      ";
	                case 3:
	                    return "sc      ";
	                }
	            case 18:
	            {
	                // The 26-bit target field (bits 25..2, low two bits cleared) is sign-extended
	                // by shifting left and back by 6. Example: 0x3fffffc becomes -4 and prints as
	                // ".-4".
	                int absMod4 = branchTargetField()<<6>>6;
	                // As in case 16, a zero target prints as ".+0".
	                String brDest = new String(".+" + absMod4);
	                if(absMod4<0)
	                    brDest = new String("." + absMod4);
	
	                // Same selection as the conditional form: bit 1 means absolute, bit 0 means
	                // link. Relative targets print against ".", absolute ones in hex.
	                switch(inst & 3)
	                {
	                case 0:
	                    // Example: a target field of 0x100 prints b .+256, and 0x3fffff0 prints b
	                    // .-16.
	                    return new String("b       " + brDest);
	                case 1:
	                    return new String("bl      " + brDest);
	                case 2:
	                    // Absolute targets print the sign-extended value in hex. Example: a field
	                    // of 0x3fffffc prints ba 0xfffffffc, and 0x100 prints ba 0x100.
	                    return new String("ba      0x" + Integer.toHexString(absMod4));
	                case 3:
	                    return new String("bla     0x" + Integer.toHexString(absMod4));
	                }
	            }
	            case 19:
	                // The ten-bit extended code comes from bits 10..1; bit 0 is the link or record
	                // bit and is read separately.
	                switch((inst>>>1) & 1023)
	                {
	                // Example: bits 25..23 = 2 and bits 20..18 = 5 print mcrf CR2,CR5. Bit 0 is
	                // not read.
	                case 0:
	                    return new String("mcrf    CR" + crField() + ",CR" + crFieldA());
	                case 16:
	                {
	                    // When both BO bits 0x10 and 0x04 are set, no operands are printed and
	                    // only bit 0 picks the linking form.
	                    if((boField() & 0x14) == 0x14)
	                    {
	                        // Example: BO 20 and BO 28 both have the 0x14 bits set, so with bit 0
	                        // clear either prints blr with no operands. BO 12 goes to the else
	                        // branch.
	                        if((inst & 1) == 0)
	                            return "blr    ";
	                        else
	                            return "blrl   ";
	                    }
	                    else {
	                        // The lowest BO bit becomes bit 1 of the selector and the link bit
	                        // becomes bit 0; a set BO low bit gives the "+" suffix. Example: BO
	                        // 0x0d with link set gives 2 | 1 = 3 and prints bclrl+.
	                        switch(((boField() << 1) & 2) | (inst & 1)) {
	                        // Selector 0 means the BO low bit and bit 0 are both clear. Example:
	                        // BO 12 and BI 2 print bclr- 12,2.
	                        case 0:
	                            return new String("bclr-   " + boField() + "," + condBitIndex());
	                        // Selector 1 is the link form with the "-" suffix, printing the same
	                        // BO and BI operands.
	                        case 1:
	                            return new String("bclrl-  " + boField() + "," + condBitIndex());
	                        // Selector 2 means the BO low bit is set and there is no link.
	                        // Example: BO 13 and BI 2 print bclr+ 13,2.
	                        case 2:
	                            return new String("bclr+   " + boField() + "," + condBitIndex());
	                        case 3:
	                            return new String("bclrl+  " + boField() + "," + condBitIndex());
	                        default:
	                            {	
	                                String insHex = Integer.toHexString(inst);
	                                if(insHex.length()<8)
	                                    return new String("bclr??  0x" + insHex.substring(0,insHex.length()));
	                                else
	                                    return new String("bclr??  0x" + insHex.substring(insHex.length()-8,insHex.length()));
	                            }
	                        }
	                    }
	                }
	                // The operand-free forms return fixed text padded to the operand column; no
	                // register field is checked.
	                case 18:
	                    return "rfid    ";
	                case 33:
	                    // The condition-register logic forms print three decimal bit numbers and
	                    // ignore bit 0. Example: bits 25..21 = 4, 20..16 = 5 and 15..11 = 6 print
	                    // crnor 4,5,6.
	                    return new String("crnor   " + crBitDest() + "," + crBitA() + "," + crBitB());
	                case 50:
	                    return "rfi     ";
	                case 82:
	                    return "rfscv   ";
	                case 129:
	                    // Same three-number layout as crnor.
	                    return new String("crandc  " + crBitDest() + "," + crBitA() + "," + crBitB());
	                case 150:
	                    return "isync   ";
	                case 193:
	                    return new String("crxor   " + crBitDest() + "," + crBitA() + "," + crBitB());
	                case 225:
	                    return new String("crnand  " + crBitDest() + "," + crBitA() + "," + crBitB());
	                case 257:
	                    return new String("crand   " + crBitDest() + "," + crBitA() + "," + crBitB());
	                case 274:
	                    // Fixed text like rfid; all other bits are ignored.
	                    return "hrfid   ";
	                case 289:
	                    return new String("creqv   " + crBitDest() + "," + crBitA() + "," + crBitB());
	                case 417:
	                    return new String("crorc   " + crBitDest() + "," + crBitA() + "," + crBitB());
	                case 449:
	                    return new String("cror    " + crBitDest() + "," + crBitA() + "," + crBitB());
	                case 528:
	                {
	                    // Same BO test as the bclr group, printing bctr or bctrl.
	                    if((boField() & 0x14) == 0x14)
	                    {
	                        if((inst & 1) == 0)
	                            return "bctr   ";
	                        else
	                            return "bctrl  ";
	                    }
	                    else {
	                        // Selector built as for bclr: the BO low bit goes to bit 1 and the
	                        // link bit to bit 0.
	                        switch(((boField() << 1) & 2) | (inst & 1)) {
	                        // Example: BO 4 and BI 0 with bit 0 clear print bcctr- 4,0. BO 4 has
	                        // only one of the two 0x14 bits set, so it fails the bctr test.
	                        case 0:
	                            return new String("bcctr-  " + boField() + "," + condBitIndex());
	                        case 1:
	                            return new String("bcctrl- " + boField() + "," + condBitIndex());
	                        case 2:
	                            return new String("bcctr+  " + boField() + "," + condBitIndex());
	                        // Selector 3 means the BO low bit and bit 0 are both set. Example: BO
	                        // 5 and BI 1 print bcctrl+ 5,1.
	                        case 3:
	                            return new String("bcctrl+ " + boField() + "," + condBitIndex());
	                        default:
	                            {	
	                                String insHex = Integer.toHexString(inst);
	                                if(insHex.length()<8)
	                                    return new String("bcctr?? 0x" + insHex.substring(0,insHex.length()));
	                                else
	                                    return new String("bcctr?? 0x" + insHex.substring(insHex.length()-8,insHex.length()));
	                            }
	                        }
	                    }
	                }
	                default:
	                    {
	                        // Unknown opcode-19 words print with the ??-19 marker and the word in
	                        // hex.
	                        String insHex = Integer.toHexString(inst);
	                        if(insHex.length()<8)
	                            return new String("??-19   0x" + insHex.substring(0,insHex.length()));
	                        else
	                            return new String("??-19   0x" + insHex.substring(insHex.length()-8,insHex.length()));
	                    }
	                }
	            // M-form fields: SH is in bits 15..11, MB in 10..6 and ME in 5..1, and record bit
	            // 0 picks the "." spelling.
	            case 20:
	                // The rotate forms print RA before RS. Example: RA 3, RS 4, SH 5, MB 0 and ME
	                // 26 with bit 0 clear print rlwimi R3,R4,5,0,26.
	                if(rcBit()==0)
	                    return new String("rlwimi  R" + gprA() + ",R" + gprS() + "," + shiftAmount() + "," + maskBegin() + "," + maskEnd());
	                else
	                    return new String("rlwimi. R" + gprA() + ",R" + gprS() + "," + shiftAmount() + "," + maskBegin() + "," + maskEnd());
	            case 21:
	                // Same field layout as rlwimi; only the primary opcode differs.
	                if(rcBit()==0)
	                    return new String("rlwinm  R" + gprA() + ",R" + gprS() + "," + shiftAmount() + "," + maskBegin() + "," + maskEnd());
	                else
	                    return new String("rlwinm. R" + gprA() + ",R" + gprS() + "," + shiftAmount() + "," + maskBegin() + "," + maskEnd());
	            case 23:
	                // Same five-operand text as the two rotates above.
	                if(rcBit()==0)
	                    return new String("rlwnm   R" + gprA() + ",R" + gprS() + "," + shiftAmount() + "," + maskBegin() + "," + maskEnd());
	                else
	                    return new String("rlwnm.  R" + gprA() + ",R" + gprS() + "," + shiftAmount() + "," + maskBegin() + "," + maskEnd());
	            case 24:
	                // The logical immediates print RA first and RS second, the reverse of their
	                // order in the word, and read the immediate through uimm16.
	                return new String("ori     R" + gprA() + ",R" + gprS() + ",0x" + uimm16());
	            case 25:
	                return new String("oris    R" + gprA() + ",R" + gprS() + ",0x" + uimm16());
	            case 26:
	                return new String("xori    R" + gprA() + ",R" + gprS() + ",0x" + uimm16());
	            case 27:
	                return new String("xoris   R" + gprA() + ",R" + gprS() + ",0x" + uimm16());
	            case 28:
	                // andi. and andis. exist only with the "." spelling, so bit 0 is not tested.
	                return new String("andi.   R" + gprA() + ",R" + gprS() + ",0x" + uimm16());
	            case 29:
	                return new String("andis.  R" + gprA() + ",R" + gprS() + ",0x" + uimm16());
	            case 30:
	            {
	            	// Bits 4..2 below 4 means bit 4 is clear. That selects the four immediate
	            	// rotate forms, chosen by bits 3..2; otherwise bits 4..1 pick the
	            	// register-rotate and select forms.
	            	if(((inst>>>2)&7)<4)
	                {
	                    // Bits 3..2 take all four values and every case returns, so this switch
	                    // never falls out.
	                    switch((inst>>>2)&3)
	                    {
	                    // Example: RA 3, RS 4, bits 15..11 = 16 with bit 1 clear, and bits 10..6 =
	                    // 0 with bit 5 set print rldicl R3,R4,16,32.
	                    case 0:
	                        if(rcBit() == 0)
	                            return new String("rldicl  R" + gprA() + ",R" + gprS() + "," + shiftAmountExt() + "," + maskBeginExt());
	                        else
	                            return new String("rldicl. R" + gprA() + ",R" + gprS() + "," + shiftAmountExt() + "," + maskBeginExt());
	                    // The six-bit bound of rldicr is also read through maskBeginExt, from the
	                    // same bits that rldicl uses.
	                    case 1:
	                        if(rcBit() == 0)
	                            return new String("rldicr  R" + gprA() + ",R" + gprS() + "," + shiftAmountExt() + "," + maskBeginExt());
	                        else
	                            return new String("rldicr. R" + gprA() + ",R" + gprS() + "," + shiftAmountExt() + "," + maskBeginExt());
	                    case 2:
	                        if(rcBit() == 0)
	                            return new String("rldic   R" + gprA() + ",R" + gprS() + "," + shiftAmountExt() + "," + maskBeginExt());
	                        else
	                            return new String("rldic.  R" + gprA() + ",R" + gprS() + "," + shiftAmountExt() + "," + maskBeginExt());
	                    // Same operands as rldic; bit 0 alone picks the "." spelling.
	                    case 3:
	                        if(rcBit() == 0)
	                            return new String("rldimi  R" + gprA() + ",R" + gprS() + "," + shiftAmountExt() + "," + maskBeginExt());
	                        else
	                            return new String("rldimi. R" + gprA() + ",R" + gprS() + "," + shiftAmountExt() + "," + maskBeginExt());
	                    }
	                }
	                else
	                {
	                    short immSSigned = (short)(((short)immS())<<11>>11);
	                    short immBSigned = (short)(((short)immB())<<11>>11);
	                    // Bit 4 is set on this path, so the selector runs from 8 to 15; 10 and 11
	                    // have no case and print as raw hex.
	                    switch((inst>>>1)&15)
	                    {
	                    // The register rotates print RB where the immediate forms print a shift.
	                    // Selector 8 means bits 4..1 = 0b1000.
	                    case 8:
	                        if(rcBit() == 0)
	                            return new String("rldcl   R" + gprA() + ",R" + gprS() + ",R" + gprB() + "," + maskBeginExt());
	                        else
	                            return new String("rldcl.  R" + gprA() + ",R" + gprS() + ",R" + gprB() + "," + maskBeginExt());
	                    // Selector 9. The six-bit bound is printed through maskEndExt, which reads
	                    // the same bits as maskBeginExt.
	                    case 9:
	                        if(rcBit() == 0)
	                            return new String("rldcr   R" + gprA() + ",R" + gprS() + ",R" + gprB() + "," + maskEndExt());
	                        else
	                            return new String("rldcr.  R" + gprA() + ",R" + gprS() + ",R" + gprB() + "," + maskEndExt());
	                    // The select forms end with the condition bit number from bits 10..7.
	                    // Selector 12 means bits 4..1 = 0b1100.
	                    case 12:
	                        if(rcBit() == 0)
	                            return new String("selii   R" + gprA() + "," + immSSigned + "," + immBSigned + "," + condBitSelect());
	                        else
	                            return new String("selii.  R" + gprA() + "," + immSSigned + "," + immBSigned + "," + condBitSelect());
	                    case 13:
	                        if(rcBit() == 0)
	                            return new String("selir   R" + gprA() + "," + immSSigned + ",R" + gprB() + "," + condBitSelect());
	                        else
	                            return new String("selir.  R" + gprA() + "," + immSSigned + ",R" + gprB() + "," + condBitSelect());
	                    case 14:
	                        if(rcBit() == 0)
	                            return new String("selri   R" + gprA() + ",R" + gprS() + "," + immBSigned + "," + condBitSelect());
	                        else
	                            return new String("selri.  R" + gprA() + ",R" + gprS() + "," + immBSigned + "," + condBitSelect());
	                    case 15:
	                        if(rcBit() == 0)
	                            return new String("selrr   R" + gprA() + ",R" + gprS() + ",R" + gprB() + "," + condBitSelect());
	                        else
	                            return new String("selrr.  R" + gprA() + ",R" + gprS() + ",R" + gprB() + "," + condBitSelect());
	                    
	                    default:
	                    	{	
                                String insHex = Integer.toHexString(inst);
                                if(insHex.length()<8)
                                    return new String("????    0x" + insHex.substring(0,insHex.length()));
                                else
                                    return new String("????    0x" + insHex.substring(insHex.length()-8,insHex.length()));
                            }
	                    }
	                }
	            }
	            case 31:
	                // Any extended code whose low six bits equal 36 (36, 100, 164, ...) prints as
	                // txer. This test must therefore stay ahead of the ten-bit switch, or those
	                // words would be routed by the switch instead.
	                if(((inst>>>1)&63)==36)
	                    return new String("txer    0x" + toField() + ",0x" + Integer.toHexString((inst>>12) & 0x3ff) + "," + condBitSelect());
	
	                // This is the same ten-bit field as opcode 19. The arithmetic shift is
	                // harmless here, because the mask drops the copied sign bits.
	                switch((inst>>1)&1023)
	                {
	                // The length bit passes through toHexString, which looks the same as decimal
	                // for 0 or 1. Example: CR field 1, length 0, RA 3 and RB 4 print cmp
	                // CR1,0x0,R3,R4.
	                case 0:
	                    return new String("cmp     CR" + crField() + ",0x" + Integer.toHexString(lengthBit()) + ",R" + gprA() + ",R" + gprB());
	                case 4:
	                    // TO prints in hex and both registers in decimal, as in twi.
	                    return new String("tw      0x" + Integer.toHexString(toField()) + ",R" + gprA() + ",R" + gprB());
	                case 5:
	                    // Vector loads and stores print bits 20..16 and 15..11 with an R prefix,
	                    // because those bits hold the integer base and index registers. vrA and
	                    // vrB read the same bits as gprA and gprB.
	                    return new String("lvebxt      V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 6:
	                    // Same layout as the other vector loads: the V target, then the R base and
	                    // R index.
	                    return new String("lvsl        V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 7:
	                    return new String("lvebx       V" + vrD() + ",R" + vrA() + ",R" + vrB());		
	                case 8:
	                    // The arithmetic forms print RT, RA and RB. The overflow bit is bit 10,
	                    // inside the ten-bit code, so the overflow spellings are separate cases;
	                    // for example, subfco is 8 + 512 = 520.
	                    if (rcBit() == 0)
	                        return new String("subfc   R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                    else
	                        return new String("subfc.  R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                case 9:
	                    if (rcBit() == 0)
	                        return new String("mulhdu  R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                    else
	                        return new String("mulhdu. R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                case 10:
	                    if (rcBit() == 0)
	                        return new String("addc    R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                    else
	                        return new String("addc.   R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                case 11:
	                    if (rcBit() == 0)
	                        return new String("mulhwu  R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                    else
	                        return new String("mulhwu. R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                case 19:
	                    // Only RT is printed; the other fields are not read.
	                    return new String("mfcr    R" + gprT());
	                case 20:
	                    // The indexed loads print RT, RA and RB and ignore bit 0.
	                    return new String("lwarx   R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                case 21:
	                    // Same three-register layout as lwzx.
	                    return new String("ldx     R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                case 23:
	                    return new String("lwzx    R" + gprT() + ",R" + gprA()+ ",R" + gprB());
	                case 24:
	                    // The logical and shift forms print RA first, then RS and RB. Example: RS
	                    // 4, RA 3 and RB 5 with bit 0 set print slw. R3,R4,R5.
	                    if (rcBit() == 0)
	                        return new String("slw     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("slw.    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    
	                case 26:
	                    // The count forms print RA and RS only; bits 15..11 are not read.
	                    if (rcBit() == 0)
	                        return new String("cntlzw  R" + gprA() + ",R" + gprS());
	                    else
	                        return new String("cntlzw. R" + gprA() + ",R" + gprS());
	                    
	                case 27:
	                    if (rcBit() == 0)
	                        return new String("sld     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("sld.    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                case 28:
	                    if (rcBit() == 0)
	                        return new String("and     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("and.    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                case 32:
	                    // Same layout as cmp, with the length bit in hex.
	                    return new String("cmpl    CR" + crField() + ",0x" + Integer.toHexString(lengthBit()) + ",R" + gprA() + ",R" + gprB());
	                case 37:
	                    return new String("lvehxt      V" + vrD() + ",R" + vrA() + ",R" + vrB());		
	                case 38:
	                    return new String("lvsr        V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 39:
	                    return new String("lvehx       V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 40:
	                    // Example: RT 3, RA 4 and RB 5 with bit 0 clear print subf R3,R4,R5. The
	                    // overflow form, 40 + 512 = 552, prints subfo.
	                    if (rcBit() == 0)
	                        return new String("subf    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("subf.   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 53:
	                    return new String("ldux    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 54:
	                    // The cache-block forms print only RA and RB; bits 25..21 are not read.
	                    return new String("dcbst   R" + gprA() + ",R" + gprB());
	                case 55:
	                    return new String("lwzux   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 58:
	                    if (rcBit() == 0)
	                        return new String("cntlzd  R" + gprA() + ",R" + gprS());
	                    else
	                        return new String("cntlzd. R" + gprA() + ",R" + gprS());
	                case 60:
	                    if (rcBit() == 0)
	                        return new String("andc    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("andc.   R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                case 61:
	                    return new String("dsixes  R" + gprA());
	                case 64:
	                    // cmpla prints the CR field but no length bit.
	                    return new String("cmpla   CR" + crField() + ",R" + gprA() + ",R" + gprB());
	                case 68:
	                    // Same layout as tw, with TO in hex.
	                    return new String("td      0x" + Integer.toHexString(toField()) + ",R" + gprA() + ",R" + gprB());
	                case 69:
	                    return new String("lvewxt      V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 71:
	                    return new String("lvewx       V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 73:
	                    if (rcBit() == 0)
	                        return new String("mulhd   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("mulhd.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 75:
	                    if (rcBit() == 0)
	                        return new String("mulhw   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("mulhw.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 82:
	                    // The segment register number comes from bits 19..16 and prints in hex.
	                    return new String("mtsrd   0x" + Integer.toHexString(segReg()) + ",R" + gprS());
	                case 83:
	                    // Only RT is printed.
	                    return new String("mfmsr   R" + gprT());
	                case 84:
	                    return new String("ldarx   R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 86:
	                    return new String("dcbf    R" + gprA() + ",R"+ gprB());
	                case 87:
	                    return new String("lbzx    R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 90:
	                    return new String("crtptrt R" + gprT() + ",R" + gprA());
	                case 93:
	                    return new String("dtcs.   R" + gprA() + ",R" + gprS());
	                case 101:
	                    return new String("lvxt        V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 103:
	                    return new String("lvx         V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 104:
	                    // Two-operand arithmetic prints RT and RA only; RB is not read. Example:
	                    // RT 3 and RA 4 with bit 0 set print neg. R3,R4.
	                    if (rcBit() == 0)
	                        return new String("neg     R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("neg.    R" + gprT() + ",R" + gprA());
	                case 107:
	                    // MUL follows the same pattern: RT, RA and RB, with the record bit
	                    // choosing the "." spelling.
	                    if (rcBit() == 0)
	                        return new String("MUL     R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("MUL.    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 114:
	                    // mtsrdin prints RS and then RB, both as R registers.
	                    return new String("mtsrdin R" + gprS() + ",R" + gprB());
	                case 119:
	                    return new String("lbzux   R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 122:
	                    return new String("popcntbd R" + gprT() + ",R" + gprA());
	                case 124:
	                    if (rcBit() == 0)
	                        return new String("nor     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("nor.    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    
	                case 133:
	                    return new String("stvebxt     V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 135:
	                    return new String("stvebx      V" + vrD() + ",R" + vrA() + ",R" + vrB());    
	                case 136:
	                    if (rcBit() == 0)
	                        return new String("subfe   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("subfe.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 138:
	                    if (rcBit() == 0)
	                        return new String("adde    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("adde.   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	
	                    
	                case 144:
	                    // The CR field mask comes from bits 19..12 and prints in hex.
	                    return new String("mtcrf   0x" + Integer.toHexString(crFieldMask()) + ",R" + gprS());
	                // Only RS is printed.
	                case 146:
	                    return new String("mtmsr   R" + gprS());
	                case 149:
	                    // The indexed stores print RS first, then RA and RB.
	                    return new String("stdx    R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 150:
	                    // The "." belongs to the mnemonic itself, so bit 0 is not tested.
	                    return new String("stwcx.  R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 151:
	                    return new String("stwx    R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 154:
	                    return new String("prtyw   R" + gprS() + ",R" + gprA());
	                case 165:
	                    return new String("stvehxt     V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 167:
	                    return new String("stvehx      V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 178:
	                    // Like mtmsr, only RS is printed.
	                    return new String("mtmsrd  R" + gprS());
	                case 181:
	                    return new String("stdux   R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 183:
	                    return new String("stwux   R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 186:
	                    return new String("prtyd   R" + gprS() + ",R" + gprA());
	                case 197:
	                    return new String("stvewxt     V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 199:
	                    return new String("stvewx      V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                // The extended arithmetic forms with a zero or minus-one addend print RT and
	                // RA only.
	                case 200:
	                    if (rcBit() == 0)
	                        return new String("subfze  R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("subfze. R" + gprT() + ",R" + gprA());
	                case 202:
	                    if (rcBit() == 0)
	                        return new String("addze   R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("addze.  R" + gprT() + ",R" + gprA());
	
	                case 210:
	                    // Same as mtsrd: the segment number in hex from bits 19..16, then RS.
	                    return new String("mtsr    0x" + Integer.toHexString(segReg()) + ",R" + gprS());
	                case 214:
	                    return new String("stdcx.  R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 215:
	                    return new String("stbx    R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 229:
	                    return new String("stvxt       V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 231:
	                    return new String("stvx        V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 232:
	                    if (rcBit() == 0)
	                        return new String("subfme  R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("subfme. R" + gprT() + ",R" + gprA());
	                case 233:
	                    if (rcBit() == 0)
	                        return new String("mulld   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("mulld.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 234:
	                    if (rcBit() == 0)
	                        return new String("addme   R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("addme.  R" + gprT() + ",R" + gprA());
	                case 235:
	                    if (rcBit() == 0)
	                        return new String("mullw   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("mullw.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 242:
	                    return new String("mtsrin  R" + gprS() + ",R"+ gprB());
	                case 246:
	                    return new String("dcbtst  R" + gprA() + ",R"+ gprB());
	                case 247:
	                    return new String("stbux   R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 264:
	                    if (rcBit() == 0)
	                        return new String("DOZ     R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("DOZ.    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 266:
	                    // Example: RT 3, RA 4 and RB 5 with bit 0 set print add. R3,R4,R5. With
	                    // the overflow bit also set, the code becomes 778 and prints addo.
	                    if (rcBit() == 0)
	                        return new String("add     R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("add.    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	
	                case 274:
	                    // With bit 21 set, the large-page spelling is printed.
	                    if((inst & 0x200000) == 0x200000)
	                        return new String("tlbiellpg  R" + gprB());
	                    else
	                        return new String("tlbiel     R" + gprB());
	                case 277:
	                    if (rcBit() == 0)
	                        return new String("LSCBX   R" + gprS() + ",R"+ gprA() + ",R" + gprB());
	                    else
	                        return new String("LSCBX.  R" + gprS() + ",R"+ gprA() + ",R" + gprB());
	                case 278:
	                    // Like the other cache-block forms, dcbt prints RA and RB only.
	                    return new String("dcbt    R" + gprA() + ",R"+ gprB());
	                case 279:
	                    return new String("lhzx    R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 284:
	                    if (rcBit() == 0)
	                        return new String("eqv     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("eqv.    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                case 306:
	                    // The TLB forms print only RB.
	                    return new String("tlbie   R" + gprB());
	                case 308:
	                    return new String("tlbir-M R" + gprB());
	                case 310:
	                    return new String("eciwx   R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 311:
	                    return new String("lhzux   R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 316:
	                    // Same RA, RS, RB order as the other logical forms.
	                    if (rcBit() == 0)
	                        return new String("xor     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("xor.    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                case 331:
	                    if (rcBit() == 0)
	                        return new String("DIV     R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                    else
	                        return new String("DIV.    R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	
	                    
	                case 339:
	                    // The mask 0xfc1ffffe keeps the primary opcode, the whole ten-bit SPR
	                    // field and the extended opcode. It drops the target register in bits
	                    // 25..21 and bit 0, so one constant per SPR matches any target register.
	                    // Anything unmatched falls through to the decimal SPR number below.
	                    if((inst&0xfc1ffffe) == 0x7c0102a6)
	                        return new String("mfspr   R" + gprT() + ",XER");
	                    // Each test compares against a distinct constant, so their order does not
	                    // change the result.
	                    if((inst&0xfc1ffffe) == 0x7c0802a6)
	                        return new String("mfspr   R" + gprT() + ",LR");
	                    if((inst&0xfc1ffffe) == 0x7c0902a6)
	                        return new String("mfspr   R" + gprT() + ",CTR");
	                    if((inst&0xfc1ffffe) == 0x7c1f42a6)
	                        return new String("mfspr   R" + gprT() + ",PVR");
	                    // SPRs without a name above print as the decimal number from sprNumber.
	                    return new String("mfspr   R" + gprT() + "," + sprNumber());
	                case 341:
	                    // Same three-register load layout as lwzx.
	                    return new String("lwax    R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 342:
	                    // Bit 25, the top bit of bits 25..21, picks the transient "t" spelling.
	                    if((vrD() & 0x10) > 0)
	                        return new String("dstt        R" + vrA() + ",R" + vrB() + "," + dstStream());
	                    else
	                        return new String("dst         R" + vrA() + ",R" + vrB() + "," + dstStream());
	                case 343:
	                    return new String("lhax    R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 357:
	                    return new String("lvxlt       V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 359:
	                    return new String("lvxl        V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                // Prints RT and RA only; RB is not read.
	                case 360:
	                    if (rcBit() == 0)
	                        return new String("ABS     R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("ABS.    R" + gprT() + ",R" + gprA());
	                case 363:
	                    if (rcBit() == 0)
	                        return new String("DIVS    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("DIVS.   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 370:
	                    return "tlbia   ";
	                case 371:
	                    // mftb decodes the same swapped-halves field as mfspr.
	                    return new String("mftb    R" + gprT() + "," + sprNumber());
	                case 373:
	                    return new String("lwaux   R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 374:
	                    // Bit 25 again picks the "t" spelling; the stream value comes from
	                    // dstStream.
	                    if((vrD() & 0x10) > 0)
	                        return new String("dststt      R" + vrA() + ",R" + vrB() + "," + dstStream());
	                    else
	                        return new String("dstst       R" + vrA() + ",R" + vrB() + "," + dstStream());
	                case 375:
	                    return new String("lhaux   R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 402:
	                    // slbmte prints bits 25..21 and 15..11 as R registers.
	                    return new String("slbmte  R" + gprT() + ",R" + gprB());
	                case 407:
	                    return new String("sthx    R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 412:
	                    if (rcBit() == 0)
	                        return new String("orc     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("orc.    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                case 434:
	                    return new String("slbie   R" + gprB());
	                case 438:
	                    return new String("ecowx   R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 439:
	                    return new String("sthux   R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 444:
	                    // Example: RA 3, RS 4 and RB 4 with bit 0 clear print or R3,R4,R4. No
	                    // alternate spelling is produced for equal sources.
	                    if (rcBit() == 0)
	                        return new String("or      R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("or.     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    
	                case 457:
	                    if (rcBit() == 0)
	                        return new String("divdu   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("divdu.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 459:
	                    // Same RT, RA, RB and record-bit pattern. The overflow form, 459 + 512 =
	                    // 971, prints divwuo.
	                    if (rcBit() == 0)
	                        return new String("divwu   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("divwu.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	        
	                case 467:
	                    // Same masking as mfspr: bits 25..21 and bit 0 are ignored, so each
	                    // constant names one SPR for any source register.
	                    if((inst&0xfc1ffffe) == 0x7c0103a6)
	                        return new String("mtspr   XER,R" + gprS());
	                    if((inst&0xfc1ffffe) == 0x7c0803a6)
	                        return new String("mtspr   LR,R" + gprS());
	                    if((inst&0xfc1ffffe) == 0x7c0903a6)
	                        return new String("mtspr   CTR,R" + gprS());
	                    if((inst&0xfc1ffffe) == 0x7c10fba6)
	                        return new String("mtspr   HID,R" + gprS());
	                    if((inst&0xfc1ffffe) == 0x7c1603a6)
	                        return new String("mtspr   DEC,R" + gprS());
	                    if((inst&0xfc1ffffe) == 0x7c1243a6)
	                        return new String("mtspr   SPRG2,R" + gprS());
	                            
	                    // SPRs without a name print as the decimal sprNumber before the source.
	                    // Example: bits 20..16 = 16 and bits 15..11 = 0 with RS 5 print mtspr
	                    // 16,R5.
	                    return new String("mtspr   " + sprNumber() + ",R" + gprS());
	                case 470:
	                    return new String("dcbi    R" + gprA() + ",R"+ gprB());
	                case 476:
	                    if (rcBit() == 0)
	                        return new String("nand    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("nand.   R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                case 485:
	                    return new String("stvxlt      V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 487:
	                    return new String("stvxl       V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 488:
	                    if (rcBit() == 0)
	                        return new String("NABS    R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("NABS.   R" + gprT() + ",R" + gprA());
	                case 489:
	                    // The overflow form, 489 + 512 = 1001, prints divdo.
	                    if (rcBit() == 0)
	                        return new String("divd    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("divd.   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 491:
	                    if (rcBit() == 0)
	                        return new String("divw    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("divw.   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    
	                case 498:
	                    return "slbia   ";
	                    
	                case 499:
	                    return "settag  ";
	                    
	                case 508:
	                    // cmpb prints bits 25..21 through gprT, which reads the same bits as gprS.
	                    return new String("cmpb    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 512:
	                    // Only the CR field number is printed, with no CR prefix.
	                    return new String("mcrxr   "+crField());
	                    
	                case 519:
	                    return new String("lvlx    R" + gprT());
	                case 520:
	                    // The overflow form of subfc: code 8 plus the overflow bit value 512.
	                    if (rcBit() == 0)
	                        return new String("subfco  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("subfco. R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 522:
	                    if (rcBit() == 0)
	                        return new String("addco   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("addco.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 533:
	                    // lswx prints the same three registers as the other indexed loads.
	                    return new String("lswx    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 534:
	                    // The byte-reversed load keeps the indexed layout RT, RA, RB.
	                    return new String("lwbrx   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 535:
	                    // The F prefix is printed with gprT, which reads the same bits as fprT.
	                    return new String("lfsx    F" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 536:
	                    if (rcBit() == 0)
	                        return new String("srw     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("srw.    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                case 539:
	                    if (rcBit() == 0)
	                        return new String("srd     R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    else
	                        return new String("srd.    R" + gprA() + ",R" + gprS()+ ",R" + gprB());
	                    
	                case 544:
	                    return new String("mcrxrt  "+crField());
	                case 551:
	                    return new String("lvrx    R" + gprT());
	                case 552:
	                    // The overflow form of subf: 40 + 512 = 552.
	                    if (rcBit() == 0)
	                        return new String("subfo   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("subfo.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 565:
	                    return new String("lsdx    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 566:
	                    return "tlbsync ";
	                case 567:
	                    return new String("lfsux   F" + fprT() + ",R" + gprA() + ",R" + gprB());
	                case 595:
	                    // RT first, then the segment number in hex from bits 19..16.
	                    return new String("mfsr    R" + gprT() + ",0x" + Integer.toHexString(segReg()));
	                case 597:
	                    {
	                        // a byte count of 0 means 32
	                        int byteCount = byteCountField();
	                        // The field has five bits, so printed counts run 1..32. Example: bits
	                        // 15..11 = 4 prints 4, and 0 prints 32.
	                        if(byteCount==0)
	                            byteCount = 32;
	                        return new String("lswi    R" + gprT() + ",R"+ gprA() + "," + byteCount);
	                    }
	                case 598:
	                    // Fixed text; bits 25..11 are not read.
	                    return "sync    ";
	                case 599:
	                    // The F target comes from bits 25..21, with R base and index.
	                    return new String("lfdx    F" + fprT() + ",R" + gprA() + ",R" + gprB());
	                case 607:
	                    // The F target comes from bits 25..21 and the R source from bits 15..11.
	                    return new String("mffgpr  F" + fprT() + ",R" + gprB());
	                case 616:
	                    if (rcBit() == 0)
	                        return new String("nego    R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("nego.   R" + gprT() + ",R" + gprA());
	                case 629:
	                    {
	                        // Same zero-means-32 byte count rule as lswi.
	                        int byteCount = byteCountField();
	                        if(byteCount==0)
	                            byteCount = 32;
	                        return new String("lsdi    R" + gprT() + ",R"+ gprA() + "," + byteCount);
	                    }
	                case 631:
	                    return new String("lfdux   F" + fprT() + ",R" + gprA() + ",R" + gprB());
	                case 647:
	                   return new String("stvlx   V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 648:
	                    if (rcBit() == 0)
	                        return new String("subfeo  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("subfeo. R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 650:
	                    // The overflow form of adde: 138 + 512 = 650.
	                    if (rcBit() == 0)
	                        return new String("addeo   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("addeo.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 659:
	                    return new String("mfsrin  R" + gprT() + ",R" + gprB());
	                case 661:
	                    return new String("stswx   R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 662:
	                    // The byte-reversed store prints RS first, like the other stores.
	                    return new String("stwbrx  R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 663:
	                    return new String("stfsx   F" + fprT() + ",R" + gprA() + ",R" + gprB());
	                case 679:
	                   return new String("stvrx   V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 693:
	                    return new String("stsdx   R" + gprS() + ",R" + gprA() + ",R" + gprB());
	                case 695:
	                    return new String("stfsux  F" + fprS() + ",R" + gprA() + ",R" + gprB());
	                case 712:
	                    if (rcBit() == 0)
	                        return new String("subfzeo R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("subfzeo. R" + gprT() + ",R" + gprA());
	                case 714:
	                    if (rcBit() == 0)
	                        return new String("addzeo  R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("addzeo. R" + gprT() + ",R" + gprA());
	                case 725:
	                    {
	                        // Same zero-means-32 byte count rule as lswi.
	                        int byteCount = byteCountField();
	                        if(byteCount==0)
	                            byteCount = 32;
	                        return new String("stswi   R" + gprS() + ",R"+ gprA() + "," + byteCount);
	                    }
	                case 727:
	                    return new String("stfdx   F" + fprS() + ",R" + gprA() + ",R" + gprB());
	                case 735:
	                    // Prints bits 15..11 with an F prefix and bits 25..21 with an R prefix.
	                    return new String("mftgpr  F" + fprB() + ",R" + gprT());
	                case 744:
	                    if (rcBit() == 0)
	                        return new String("subfmeo R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("subfmeo. R" + gprT() + ",R" + gprA());
	                case 745:
	                    // The overflow form of mulld: 233 + 512 = 745.
	                    if (rcBit() == 0)
	                        return new String("mulldo  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("mulldo. R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 746:
	                    if (rcBit() == 0)
	                        return new String("addmeo  R" + gprT() + ",R" + gprA());
	                    else
	                        return new String("addmeo. R" + gprT() + ",R" + gprA());
	                case 747:
	                    // The overflow form of mullw: 235 + 512 = 747.
	                    if (rcBit() == 0)
	                        return new String("mullwo  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("mullwo. R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 757:
	                    {
	                        // Same zero-means-32 byte count rule as lswi.
	                        int byteCount = byteCountField();
	                        if(byteCount==0)
	                            byteCount = 32;
	                        return new String("stsdi   R" + gprS() + ",R"+ gprA() + "," + byteCount);
	                    }
	                case 758:
	                	 return new String("dcba    R" + gprA() + ",R"+ gprB());
	                case 759:
	                    return new String("stfdux  F" + fprS() + ",R" + gprA() + ",R" + gprB());
	                case 775:
	                    return new String("lvlxl       V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 778:
	                    // The overflow form of add: 266 + 512 = 778.
	                    if (rcBit() == 0)
	                        return new String("addo    R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("addo.   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 789:
	                    return new String("lwzcix  R" + gprT() + ",R"+ gprA() + ",R" + gprB());        	
	                case 790:
	                    return new String("lhbrx   R" + gprT() + ",R"+ gprA() + ",R" + gprB());        	
	                case 791:
	                    return new String("lfdpx   F" + fprT() + ",R"+ gprA() + ",R" + gprB());        	
	                    
	                case 792:
	                    // Same RA, RS, RB order as slw. Example: RA 3, RS 4 and RB 5 with bit 0
	                    // clear print sraw R3,R4,R5.
	                    if (rcBit() == 0)
	                        return new String("sraw    R" + gprA() + ",R"+ gprS() + ",R" + gprB());
	                    else
	                        return new String("sraw.   R" + gprA() + ",R"+ gprS() + ",R" + gprB());
	                case 794:
	                    if (rcBit() == 0)
	                        return new String("srad    R" + gprA() + ",R"+ gprS() + ",R" + gprB());
	                    else
	                        return new String("srad.   R" + gprA() + ",R"+ gprS() + ",R" + gprB());
	                case 807:
	                    return new String("lvrxl       V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 821:
	                    return new String("lhzcix  R" + gprT() + ",R"+ gprA() + ",R" + gprB());     
	                case 822:
	                    // The same bit 25 picks dssall over the single-stream dss.
	                    if((vrD() & 0x10) > 0)
	                        return "dssall";
	                    else
	                        return "dss         "+dstStream();
	                
	                // Example: RA 3, RS 4 and shift 31 with bit 0 clear print srawi R3,R4,31.
	                case 824:
	                    if (rcBit() == 0)
	                        return new String("srawi   R" + gprA() + ",R"+ gprS() + "," + shiftAmount());
	                    else
	                        return new String("srawi.  R" + gprA() + ",R"+ gprS() + "," + shiftAmount());
	                // The top shift bit sits in bit 1, which lies inside the ten-bit extended
	                // field this switch reads. sradi therefore reads as 826 or 827 depending on
	                // that bit, so both labels must stay together.
	                case 826:
	                // Example: bits 15..11 = 4 with bit 1 set read as code 827 and print shift 36.
	                // With bit 1 clear, the same bits read as 826 and print 4.
	                case 827:
	                    if (rcBit() == 0)
	                        return new String("sradi   R" + gprA() + ",R"+ gprS() + "," + shiftAmountExt());
	                    else
	                        return new String("sradi.  R" + gprA() + ",R"+ gprS() + "," + shiftAmountExt());
	                case 851:
	                    return new String("slbmfev R" + gprT() + ",R" + gprB());
	                case 853:
	                    return new String("lbzcix  R" + gprT() + ",R"+ gprA() + ",R" + gprB());     
	                case 854:
	                    // Fixed text, like sync.
	                    return "eieio   ";
	                case 855:
	                    return new String("lfiwax  F" + fprS() + ",R" + gprA() + ",R" + gprB());
	                case 885:
	                    return new String("ldcix   R" + gprT() + ",R"+ gprA() + ",R" + gprB());
	                case 886:
	                    return "vsync   ";
	                case 903:
	                    return new String("stvlxl  V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 915:
	                    return new String("slbmfee  R" + gprT() + ",R" + gprB());
	                case 917:
	                    return new String("stwcix  R" + gprS() + ",R"+ gprA() + ",R" + gprB());        	
	                case 918:
	                    return new String("sthbrx  R" + gprS() + ",R"+ gprA() + ",R" + gprB());
	                case 919:
	                    return new String("stfdpx  F" + fprS() + ",R"+ gprA() + ",R" + gprB());        	
	                case 922:
	                    // The sign-extension forms print RA and RS only.
	                    if (rcBit() == 0)
	                        return new String("extsh   R" + gprA() + ",R"+ gprS());
	                    else
	                        return new String("extsh.  R" + gprA() + ",R"+ gprS());
	                case 935:
	                    return new String("stvrxl  V" + vrD() + ",R" + vrA() + ",R" + vrB());
	                case 949:
	                    return new String("sthcix  R" + gprS() + ",R"+ gprA() + ",R" + gprB());        	     
	                case 954:
	                    if (rcBit() == 0)
	                        return new String("extsb   R" + gprA() + ",R"+ gprS());
	                    else
	                        return new String("extsb.  R" + gprA() + ",R"+ gprS());
	                case 969:
	                    // The overflow form of divdu: 457 + 512 = 969.
	                    if (rcBit() == 0)
	                        return new String("divduo  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("divduo. R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 971:
	                    // The overflow form of divwu: 459 + 512 = 971.
	                    if (rcBit() == 0)
	                        return new String("divwuo  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("divwuo. R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 978:
	                    return new String("tlbld-603 R" + gprB());
	                case 979:
	                    return new String("slbfee. R" + gprT() + ",R" + gprB()); 
	                case 981:
	                    return new String("stbcix  R" + gprS() + ",R"+ gprA() + ",R" + gprB());        	     
	                case 982:
	                    return new String("icbi    R" + gprA() + ",R"+ gprB());
	                case 983:
	                    return new String("stfiwx  F" + fprS() + ",R"+ gprA() + ",R" + gprB());
	                case 986:
	                    if (rcBit() == 0)
	                        return new String("extsw   R" + gprA() + ",R"+ gprS());
	                    else
	                        return new String("extsw.  R" + gprA() + ",R"+ gprS());
	                case 1001:
	                    // The overflow form of divd: 489 + 512 = 1001.
	                    if (rcBit() == 0)
	                        return new String("divdo   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("divdo.  R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                case 1003:
	                    // The overflow form of divw: 491 + 512 = 1003.
	                    if (rcBit() == 0)
	                        return new String("divwo   R" + gprT() + ",R" + gprA() + ",R" + gprB());
	                    else
	                        return new String("divwo.  R" + gprT() + ",R" + gprA() + ",R" + gprB());    
	                case 1009:
	                    return new String("tlbli-603 R" + gprB());
	                case 1013:
	                    return new String("stdcix  R" + gprS() + ",R"+ gprA() + ",R" + gprB());        	    	
	                case 1014:
	                    // dcbz prints RA and RB like the other cache-block forms.
	                    return new String("dcbz    R" + gprA() + ",R"+ gprB());
	                    
	                // Opcode-31 codes with no case print "????" followed by the word in hex.
	                default:
	                    {
	                        String insHex = Integer.toHexString(inst);
	                        if(insHex.length()<8)
	                            return new String("????    0x" + insHex.substring(0,insHex.length()));
	                        else
	                            return new String("????    0x" + insHex.substring(insHex.length()-8,insHex.length()));
	                    }
	                }
	            case 32:
	                // D-form loads and stores print the signed 16-bit displacement before the base
	                // register. Example: low bits 0xfff0 with RA 1 print as "-16(R1)".
	                return new String("lwz     R" + gprT() + "," + disp + "(R" + gprA() + ")");
	            case 33:
	                // The update forms use the same text layout as lwz.
	                return new String("lwzu    R" + gprT() + "," + disp + "(R" + gprA() + ")");
	            case 34:
	                return new String("lbz     R" + gprT() + "," + disp + "(R" + gprA() + ")");
	            case 35:
	                return new String("lbzu    R" + gprT() + "," + disp + "(R" + gprA() + ")");
	            case 36:
	                // Stores print RS where loads print RT, with the same displacement and base.
	                return new String("stw     R" + gprS() + "," + disp + "(R" + gprA() + ")");
	            case 37:
	                return new String("stwu    R" + gprS() + "," + disp + "(R" + gprA() + ")");
	            case 38:
	                return new String("stb     R" + gprS() + "," + disp + "(R" + gprA() + ")");
	            case 39:
	                return new String("stbu    R" + gprS() + "," + disp + "(R" + gprA() + ")");
	            case 40:
	                return new String("lhz     R" + gprT() + "," + disp + "(R" + gprA() + ")");
	            case 41:
	                return new String("lhzu    R" + gprT() + "," + disp + "(R" + gprA() + ")");
	            case 42:
	                return new String("lha     R" + gprT() + "," + disp + "(R" + gprA() + ")");
	            case 43:
	                return new String("lhau    R" + gprT() + "," + disp + "(R" + gprA() + ")");
	            case 44:
	                return new String("sth     R" + gprS() + "," + disp + "(R" + gprA() + ")");
	            case 45:
	                return new String("sthu    R" + gprS() + "," + disp + "(R" + gprA() + ")");
	            case 46:
	                // lmw and stmw share the D-form text; no register count is shown.
	                return new String("lmw     R" + gprT() + "," + disp + "(R" + gprA() + ")");
	            case 47:
	                return new String("stmw    R" + gprS() + "," + disp + "(R" + gprA() + ")");
	            case 48:
	                // The floating loads and stores print an F register with the same signed
	                // displacement and base.
	                return new String("lfs     F" + fprT() + "," + disp + "(R" + gprA() + ")");
	            case 49:
	                return new String("lfsu    F" + fprT() + "," + disp + "(R" + gprA() + ")");
	            case 50:
	                return new String("lfd     F" + fprT() + "," + disp + "(R" + gprA() + ")");
	            case 51:
	                return new String("lfdu    F" + fprT() + "," + disp + "(R" + gprA() + ")");
	            case 52:
	                return new String("stfs    F" + fprS() + "," + disp + "(R" + gprA() + ")");
	            case 53:
	                return new String("stfsu   F" + fprS() + "," + disp + "(R" + gprA() + ")");
	            case 54:
	                return new String("stfd    F" + fprS() + "," + disp + "(R" + gprA() + ")");
	            case 55:
	                return new String("stfdu   F" + fprS() + "," + disp + "(R" + gprA() + ")");
	            case 56:
	                // The low four bits are also printed separately, in hex, after the address.
	                return new String("lq      R" + gprT() + "," + disp + "(R" + gprA() + ")" +",0x"+Integer.toHexString(lqTag()));
	            case 57:
	                // Only the low two bits are compared, so the value is 0..3.
	                int instrXtrLo = inst&3;
	                // Low bits equal to 1 select ltptr, which clears the low four bits of the
	                // displacement. Every other value prints lfdp with only the low two bits
	                // cleared.
	                if(instrXtrLo==1)
	                    return new String("ltptr   R" + gprT() + "," + dqDisp() + "(R" + gprA() + ")");
	                else
	                    return new String("lfdp    F" + fprT() + "," + dsDisp() + "(R" + gprA() + ")");
	
	            case 58:
	            {
	                // The local copy shadows the method of the same name, so every case prints the
	                // same value.
	                int dsDisp = dsDisp();
	                // The low two bits select the DS-form variant, and dsDisp has them cleared.
	                // Example: low bits 0x0009 print as ldu with displacement 8.
	                switch(dsExtOpcode())
	                {
	                case 0:
	                    // Example: RT 3, RA 1 and a low half of 0x0010 print ld R3,16(R1).
	                    return new String("ld      R" + gprT() + "," + dsDisp + "(R" + gprA() + ")");
	                case 1:
	                    return new String("ldu     R" + gprT() + "," + dsDisp + "(R" + gprA() + ")");
	                case 2:
	                    // Selector 2 prints lwa with the same cleared displacement.
	                    return new String("lwa     R" + gprT() + "," + dsDisp + "(R" + gprA() + ")");
	                case 3:
	                    return new String("lmd     R" + gprT() + "," + dsDisp + "(R" + gprA() + ")");
	                }
	            }
	
	            case 59:
	            {
	                // These A-form masks keep the primary opcode and the low six bits (the
	                // five-bit extended code plus the record bit) and ignore all register fields.
	                // Because they are the widest masks, they come first; a later, narrower test
	                // never sees a word one of them already matched.
	                if((inst&0xfc00003f) == 0xec000024)
	                    return new String("fdivs   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                // Each A-form mnemonic has two constants that differ only in bit 0. The even
	                // one prints the plain spelling and the odd one the "." spelling.
	                if((inst&0xfc00003f) == 0xec000025)
	                    return new String("fdivs.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec000028)
	                    return new String("fsubs   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec000029)
	                    return new String("fsubs.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec00002a)
	                    return new String("fadds   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec00002b)
	                    return new String("fadds.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                // fsqrts prints only T and B; bits 20..16 and 10..6 are not read.
	                if((inst&0xfc00003f) == 0xec00002c)
	                    return new String("fsqrts  F" + fprT() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec00002d)
	                    return new String("fsqrts. F" + fprT() + ",F" + fprB());
	                // fres prints only T and B, like fsqrts.
	                if((inst&0xfc00003f) == 0xec000030)
	                    return new String("fres    F" + fprT() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec000031)
	                    return new String("fres.   F" + fprT() + ",F" + fprB());
	                // The multiplies print C, not B, as the second source.
	                if((inst&0xfc00003f) == 0xec000032)
	                    return new String("fmuls   F" + fprT() + ",F" + fprA() + ",F" + fprC());
	                if((inst&0xfc00003f) == 0xec000033)
	                    return new String("fmuls.  F" + fprT() + ",F" + fprA() + ",F" + fprC());
	                // The multiply-add forms print four operands in the order T, A, C, B.
	                if((inst&0xfc00003f) == 0xec000038)
	                    return new String("fmsubs  F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec000039)
	                    return new String("fmsubs. F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec00003a)
	                    return new String("fmadds  F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec00003b)
	                    return new String("fmadds. F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                // Same four-operand order as fmsubs.
	                if((inst&0xfc00003f) == 0xec00003c)
	                    return new String("fnmsubs F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec00003d)
	                    return new String("fnmsubs.F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec00003e)
	                    return new String("fnmadds F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec00003f)
	                    return new String("fnmadds.F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                // X-form tests compare the ten-bit extended code in bits 10..1 plus bit 0, so
	                // the odd constants are the "." record forms.
	                if((inst&0xfc0007ff) == 0xec000004)
	                    return new String("dadd    F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                // Example: T 1, A 2 and B 3 with bit 0 set print dadd. F1,F2,F3.
	                if((inst&0xfc0007ff) == 0xec000005)
	                    return new String("dadd.   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                // This mask compares only bits 8..0 of the low part, so bits 10..9 may hold
	                // any value.
	                if((inst&0xfc0001ff) == 0xec000006)
	                    return new String("dquax   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                // With the narrower mask, any value in bits 10..9 still matches, as long as
	                // bit 0 is set for the "." form.
	                if((inst&0xfc0001ff) == 0xec000007)
	                    return new String("dquax.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec000034)
	                    return new String("frsqrtes F" + fprT() + ",F" + fprB());
	                if((inst&0xfc00003f) == 0xec000035)
	                    return new String("frsqrtes.F" + fprT() + ",F" + fprB());
	                // The full ten-bit code plus bit 0 must match exactly here.
	                if((inst&0xfc0007ff) == 0xec000044)
	                    return new String("dmul    F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000045)
	                    return new String("dmul.   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc0001ff) == 0xec000046)
	                    return new String("drrnd   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc0001ff) == 0xec000047)
	                    return new String("drrnd.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                // Bit 10 is ignored here; only bits 9..0 are compared.
	                if((inst&0xfc0003ff) == 0xec000084)
	                    return new String("dscli   F" + fprT() + ",F" + fprA());
	                // dscli. prints T and A only; bits 15..11 are not read.
	                if((inst&0xfc0003ff) == 0xec000085)
	                    return new String("dscli.  F" + fprT() + ",F" + fprA());
	                if((inst&0xfc0001ff) == 0xec000086)
	                    return new String("dquaix  F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0001ff) == 0xec000087)
	                    return new String("dquaix. F" + fprT() + ",F" + fprB());
	                // Same two-operand layout as dscli.
	                if((inst&0xfc0003ff) == 0xec0000c4)
	                    return new String("dscri   F" + fprT() + ",F" + fprA());
	                if((inst&0xfc0003ff) == 0xec0000c5)
	                    return new String("dscri.  F" + fprT() + ",F" + fprA());
	                if((inst&0xfc0001ff) == 0xec0000c6)
	                    return new String("drintx  F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0001ff) == 0xec0000c7)
	                    return new String("drintx. F" + fprT() + ",F" + fprB());
	                // Bit 0 is left out of the mask, so either value of it prints the same
	                // compare.
	                if((inst&0xfc0007fe) == 0xec000104)
	                    return new String("dcmpo   CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                // This mask also keeps bits 10..9, so unlike dquax they must be zero here.
	                if((inst&0xfc0007ff) == 0xec000106)
	                    return new String("dquan   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000107)
	                    return new String("dquan.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc0007fe) == 0xec000144)
	                    return new String("dtstex  CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                // dtstdc prints only the CR field and A.
	                if((inst&0xfc0007fe) == 0xec000184)
	                    return new String("dtstdc  CR" + crField() + ",F" + fprA());
	                if((inst&0xfc0001ff) == 0xec000186)
	                    return new String("dquain  F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0001ff) == 0xec000187)
	                    return new String("dquain. F" + fprT() + ",F" + fprB());
	                // Bits 10..9 and bit 0 all lie outside this mask.
	                if((inst&0xfc0001fe) == 0xec0001c4)
	                    return new String("dtstdg  CR" + crField() + ",F" + fprA());
	
	                if((inst&0xfc0001ff) == 0xec0001c6)
	                    return new String("drintn  F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0001ff) == 0xec0001c7)
	                    return new String("drintn. F" + fprT() + ",F" + fprB());
	
	                // The conversions print T and B only.
	                if((inst&0xfc0007ff) == 0xec000204)
	                    return new String("dctdp   F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000205)
	                    return new String("dctdp.  F" + fprT() + ",F" + fprB());
	
	                if((inst&0xfc0007ff) == 0xec000244)
	                    return new String("dctfix  F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000245)
	                    return new String("dctfix. F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000284)
	                    return new String("ddedpd  F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000285)
	                    return new String("ddedpd. F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec0002c4)
	                    return new String("dxex    F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec0002c5)
	                    return new String("dxex.   F" + fprT() + ",F" + fprB());
	                // 0x404 is the code of dadd, 0x004, with bit 10 set. Both masks keep bit 10,
	                // so the two tests never match the same word.
	                if((inst&0xfc0007ff) == 0xec000404)
	                    return new String("dsub    F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000405)
	                    return new String("dsub.   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000444)
	                    return new String("ddiv    F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000445)
	                    return new String("ddiv.   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                        
	                // As with dcmpo, bit 0 is not compared.
	                if((inst&0xfc0007fe) == 0xec000504)
	                    return new String("dcmpu   CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                        
	                if((inst&0xfc0007fe) == 0xec000544)
	                    return new String("dtstsf  CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                        
	                // drsp prints T and B only.
	                if((inst&0xfc0007ff) == 0xec000604)   
	                    return new String("drsp    F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000605)
	                    return new String("drsp.   F" + fprT() + ",F" + fprB());
	                    
	                if((inst&0xfc0007ff) == 0xec000644)
	                    return new String("dcffix  F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000645)
	                    return new String("dcffix. F" + fprT() + ",F" + fprB());
	                    
	                if((inst&0xfc0007ff) == 0xec000684)
	                    return new String("denbcd  F" + fprT() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec000685)
	                    return new String("denbcd. F" + fprT() + ",F" + fprB());
	                    
	                // diex prints three registers: T, A and B.
	                if((inst&0xfc0007ff) == 0xec0006c4)
	                    return new String("diex    F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                if((inst&0xfc0007ff) == 0xec0006c5)
	                    return new String("diex.   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                
	                // Opcode-59 words that match none of the tests above print as raw hex.
	                String insHex = Integer.toHexString(inst);
	                if(insHex.length()<8)
	                    return new String("????    0x" + insHex.substring(0,insHex.length()));
	                else
	                    return new String("????    0x" + insHex.substring(insHex.length()-8,insHex.length()));
	            }
	
	            case 61:
	                // stfdp prints the displacement with its low two bits cleared, as dsDisp
	                // returns it.
	                return new String("stfdp   F" + fprS() + "," + dsDisp() + "(R" + gprA() + ")");
	            case 62:
	            {
	                int dsDisp = dsDisp();
	                // Same DS-form split as opcode 58: the low two bits select std, stdu, stq or
	                // stmd.
	                switch(dsExtOpcode())
	                {
	                case 0:
	                    // Example: RS 3, RA 1 and a low half of 0x0018 print std R3,24(R1).
	                    return new String("std     R" + gprS() + "," + dsDisp + "(R" + gprA() + ")");
	                case 1:
	                    return new String("stdu    R" + gprS() + "," + dsDisp + "(R" + gprA() + ")");
	                case 2:
	                    // Selector 2 prints stq with the same operand layout.
	                    return new String("stq     R" + gprS() + "," + dsDisp + "(R" + gprA() + ")");
	                case 3:
	                    return new String("stmd    R" + gprS() + "," + dsDisp + "(R" + gprA() + ")");
	                }
	            }
	            case 63:
	                {
	                	// Same test scheme as opcode 59, using the 0xfc prefix: the six-bit A-form
	                	// tests first, then the narrower X-form ones.
	                	if((inst&0xfc00003f) == 0xfc000024)
	                        return new String("fdiv    F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc000025)
	                        return new String("fdiv.   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc000028)
	                        return new String("fsub    F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc000029)
	                        return new String("fsub.   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    // Example: T 1, A 2 and B 3 with bit 0 clear print fadd F1,F2,F3.
	                    if((inst&0xfc00003f) == 0xfc00002a)
	                        return new String("fadd    F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc00002b)
	                        return new String("fadd.   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc00002c)
	                        return new String("fsqrt   F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc00002d)
	                        return new String("fsqrt.  F" + fprT() + ",F" + fprB());	
	                    if((inst&0xfc00003f) == 0xfc00002e)
	                        return new String("fsel    F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc00002f)
	                        return new String("fsel.   F" + fprT() + ",F" + fprB());	
	                    if((inst&0xfc00003f) == 0xfc000030)
	                        return new String("fre     F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc000031)
	                        return new String("fre.    F" + fprT() + ",F" + fprB());	
	                    if((inst&0xfc00003f) == 0xfc000032)
	                        return new String("fmul    F" + fprT() + ",F" + fprA() + ",F" + fprC());
	                    if((inst&0xfc00003f) == 0xfc000033)
	                        return new String("fmul.   F" + fprT() + ",F" + fprA() + ",F" + fprC());
	                    // frsqrte prints T and B only.
	                    if((inst&0xfc00003f) == 0xfc000034)
	                        return new String("frsqrte F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc000035)
	                        return new String("frsqrte. F" + fprT() + ",F" + fprB());	
	                    if((inst&0xfc00003f) == 0xfc000038)
	                        return new String("fmsub   F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc000039)
	                        return new String("fmsub.  F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc00003a)
	                        return new String("fmadd   F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc00003b)
	                        return new String("fmadd.  F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());	
	                    if((inst&0xfc00003f) == 0xfc00003c)
	                        return new String("fnmsub  F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc00003d)
	                        return new String("fnmsub. F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());	
	                    if((inst&0xfc00003f) == 0xfc00003e)
	                        return new String("fnmadd  F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                    if((inst&0xfc00003f) == 0xfc00003f)
	                        return new String("fnmadd. F" + fprT() + ",F" + fprA() + ",F" + fprC() + ",F" + fprB());
	                    // The quad forms reuse the extended codes of opcode 59 under the 0xfc
	                    // prefix; daddq and dadd both end in 0x004.
	                    if((inst&0xfc0007ff) == 0xfc000004)
	                        return new String("daddq   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000005)
	                        return new String("daddq.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    // This test uses the full ten-bit mask, so bits 10..9 must be zero.
	                    if((inst&0xfc0007ff) == 0xfc000006)
	                        return new String("dquaxq  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000007)
	                        return new String("dquaxq. F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    // fcpsgn prints T, A and B, like the other three-register forms.
	                    if((inst&0xfc0007ff) == 0xfc000010)
	                        return new String("fcpsgn  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000011)
	                        return new String("fcpsgn. F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                        
	                    // As in opcode 59, the compare masks ignore bit 0.
	                    if((inst&0xfc0007fe) == 0xfc000000)
	                        return new String("fcmpu   CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                    // fcmpo differs from fcmpu only in the extended code: 0x040 against 0x000
	                    // in the low bits.
	                    if((inst&0xfc0007fe) == 0xfc000040)
	                        return new String("fcmpo   CR" + crField() + ",F" + fprA() + ",F" + fprB());	
	                    // mcrfs prints two CR field numbers, from bits 25..23 and bits 20..18.
	                    if((inst&0xfc0007fe) == 0xfc000080)
	                        return new String("mcrfs   CR" + crField() + "," + crFieldA());	
	
	                    // The conversion forms print only T and B.
	                    if((inst&0xfc0007ff) == 0xfc000018)
	                        return new String("frsp    F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000019)
	                        return new String("frsp.   F" + fprT() + ",F" + fprB());	
	                    // fctiw and fctiwz print T and B only.
	                    if((inst&0xfc0007ff) == 0xfc00001c)
	                        return new String("fctiw   F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc00001d)
	                        return new String("fctiw.  F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc00001e)
	                        return new String("fctiwz  F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc00001f)
	                        return new String("fctiwz. F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000044)
	                        return new String("dmulq   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000045)
	                        return new String("dmulq.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    // As in opcode 59, this narrower mask lets bits 10..9 take any value.
	                    if((inst&0xfc0001ff) == 0xfc000046)
	                        return new String("drrndq  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc0001ff) == 0xfc000047)
	                        return new String("drrndq. F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                        
	                    // mtfsb1 and mtfsb0 print bits 25..21 as a plain bit number, not a
	                    // register.
	                    if((inst&0xfc0007ff) == 0xfc00004c)
	                        return new String("mtfsb1  " + crBitDest());
	                    // The record spelling of mtfsb1, picked by bit 0 through the odd constant.
	                    if((inst&0xfc0007ff) == 0xfc00004d)
	                        return new String("mtfsb1. " + crBitDest());
	                    if((inst&0xfc0007ff) == 0xfc000050)
	                        return new String("fneg    F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000051)
	                        return new String("fneg.   F" + fprT() + ",F" + fprB());
	                    
	                    if((inst&0xfc0003ff) == 0xfc000084)
	                        return new String("dscliq  F" + fprT() + ",F" + fprA());
	                    if((inst&0xfc0003ff) == 0xfc000085)
	                        return new String("dscliq. F" + fprT() + ",F" + fprA());
	                    if((inst&0xfc0003ff) == 0xfc000086)
	                        return new String("dquaixq F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0003ff) == 0xfc000087)
	                        return new String("dquaixq.F" + fprT() + ",F" + fprB());
	                        
	                    // mtfsb0 prints bits 25..21 as a plain bit number, like mtfsb1.
	                    if((inst&0xfc0007ff) == 0xfc00008c)
	                        return new String("mtfsb0  " + crBitDest());
	                    if((inst&0xfc0007ff) == 0xfc00008d)
	                        return new String("mtfsb0. " + crBitDest());
	                    // fmr, fneg, fabs and fnabs all print T and B only.
	                    if((inst&0xfc0007ff) == 0xfc000090)
	                        return new String("fmr     F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000091)
	                        return new String("fmr.    F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0003ff) == 0xfc0000c4)
	                        return new String("dscriq  F" + fprT() + ",F" + fprA());
	                    if((inst&0xfc0003ff) == 0xfc0000c5)
	                        return new String("dscriq. F" + fprT() + ",F" + fprA());
	                    if((inst&0xfc0001ff) == 0xfc0000c6)
	                        return new String("drintxq F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0001ff) == 0xfc0000c7)
	                        return new String("drintxq.F" + fprT() + ",F" + fprB());
	                        
	                    // Bit 0 is not compared, as in the other compares.
	                    if((inst&0xfc0007fe) == 0xfc000104)
	                        return new String("dcmpoq  CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                        
	                    if((inst&0xfc0001ff) == 0xfc000106)
	                        return new String("dquanq  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc0001ff) == 0xfc000107)
	                        return new String("dquanq. F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                        
	                    // Bits 25..23 name the field, and the four-bit value from bits 15..12 is
	                    // shown in hex.
	                    if((inst&0xfc0007ff) == 0xfc00010c)
	                        return new String("mtfsfi  " + crField() + ",0x" + Integer.toHexString(fpImm()));
	                    // Example: field 7 with bits 15..12 = 0b1010 and bit 0 set prints mtfsfi.
	                    // 7,0xa.
	                    if((inst&0xfc0007ff) == 0xfc00010d)
	                        return new String("mtfsfi. " + crField() + ",0x" + Integer.toHexString(fpImm()));
	                        
	                    if((inst&0xfc0007ff) == 0xfc000110)
	                        return new String("fnabs   F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000111)
	                        return new String("fnabs.  F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007fe) == 0xfc000144)
	                        return new String("dtstexq CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                        
	                    // This mask drops bits 10..9 and bit 0.
	                    if((inst&0xfc0001fe) == 0xfc000184)
	                        return new String("dtstdcq CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                        
	                    if((inst&0xfc0001ff) == 0xfc000186)
	                        return new String("dquainq F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0001ff) == 0xfc000187)
	                        return new String("dquainq.F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0003fe) == 0xfc0001c4)
	                        return new String("dtstdgq CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                        
	                    if((inst&0xfc0001ff) == 0xfc0001c6)
	                        return new String("drintnq F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0001ff) == 0xfc0001c7)
	                        return new String("drintnq.F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000204)
	                        return new String("dctqpq  F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000205)
	                        return new String("dctqpq. F" + fprT() + ",F" + fprB());
	
	                    if((inst&0xfc0007ff) == 0xfc000210)
	                        return new String("fabs    F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000211)
	                        return new String("fabs.   F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000244)
	                        return new String("dctfixq F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000245)
	                        return new String("dctfixq.F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000284)
	                        return new String("ddedpdq F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000285)
	                        return new String("ddedpdq.F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc0002c4)
	                        return new String("dxexq   F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc0002c5)
	                        return new String("dxexq.  F" + fprT() + ",F" + fprB());
	                        
	                    // The rounding forms frin, friz, frip and frim print T and B only.
	                    if((inst&0xfc0007ff) == 0xfc000310)
	                        return new String("frin    F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000311)
	                        return new String("frin.   F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000350)
	                        return new String("friz    F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000351)
	                        return new String("friz.   F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000390)
	                        return new String("frip    F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000391)
	                        return new String("frip.   F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc0003d0)
	                        return new String("frim    F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc0003d1)
	                        return new String("frim.   F" + fprT() + ",F" + fprB());
	                        
	                    // Same layout as dsub, under the 0xfc prefix.
	                    if((inst&0xfc0007ff) == 0xfc000404)
	                        return new String("dsubq   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000405)
	                        return new String("dsubq.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000444)
	                        return new String("ddivq   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000445)
	                        return new String("ddivq.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    // mffs prints only its target.
	                    if((inst&0xfc0007ff) == 0xfc00048e)
	                        return new String("mffs    F" + fprT());
	                    if((inst&0xfc0007ff) == 0xfc00048f)
	                        return new String("mffs.   F" + fprT());
	                        
	                    if((inst&0xfc0007fe) == 0xfc000504)
	                        return new String("dcmpuq  CR" + crField() + ",F" + fprA() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007fe) == 0xfc000544)
	                        return new String("dtstsfq CR" + crField() + ",F" + fprA());
	                        
	                    // The eight-bit field mask comes from bits 24..17 and prints in hex.
	                    if((inst&0xfc0007ff) == 0xfc00058e)
	                        return new String("mtfsf   0x" + Integer.toHexString(fieldMask()) + ",F" + fprB());
	                    // Example: mask bits 24..17 all set, B 2 and bit 0 set print mtfsf.
	                    // 0xff,F2.
	                    if((inst&0xfc0007ff) == 0xfc00058f)
	                        return new String("mtfsf.  0x" + Integer.toHexString(fieldMask()) + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000604)
	                        return new String("drdpq   F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000605)
	                        return new String("drdpq.  F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000644)
	                        return new String("dcffixq F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000645)
	                        return new String("dcffixq.F" + fprT() + ",F" + fprB());
	                        
	                    // The conversions to integer print T and B only.
	                    if((inst&0xfc0007ff) == 0xfc00065c)
	                        return new String("fctid   F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc00065d)
	                        return new String("fctid.  F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc00065e)
	                        return new String("fctidz  F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc00065f)
	                        return new String("fctidz. F" + fprT() + ",F" + fprB());
	                        
	                    if((inst&0xfc0007ff) == 0xfc000684)
	                        return new String("denbcdq F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc000685)
	                        return new String("denbcdq.F" + fprT() + ",F" + fprB());
	                        
	                    // fcfid prints T and B only.
	                    if((inst&0xfc0007ff) == 0xfc00069c)
	                        return new String("fcfid   F" + fprT() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc00069d)
	                        return new String("fcfid.  F" + fprT() + ",F" + fprB());
	                        
	                    // diexq prints three registers, like diex.
	                    if((inst&0xfc0007ff) == 0xfc0006c4)
	                        return new String("diexq   F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                    if((inst&0xfc0007ff) == 0xfc0006c5)
	                        return new String("diexq.  F" + fprT() + ",F" + fprA() + ",F" + fprB());
	                        
	                    // Opcode-63 words that match none of the tests above print as raw hex.
	                    String insHex = Integer.toHexString(inst);
	                    if(insHex.length()<8)
	                        return new String("????    0x" + insHex.substring(0,insHex.length()));
	                    else
	                        return new String("????    0x" + insHex.substring(insHex.length()-8,insHex.length()));
	                }
    }
        // Primary opcodes with no case (0, 1, 5, 6, 22 and 60) end here. toHexString drops leading
        // zeros, so the word is not padded: 0x00001234 prints as "0x1234".
        String insHex = Integer.toHexString(inst);
        // Of the opcodes that end here, only 0 and 1 can give fewer than eight hex digits, because
        // every higher one sets a bit in the top digit.
        if(insHex.length()<8)
            return new String("????    0x" + insHex.substring(0,insHex.length()));
        else
            return new String("????    0x" + insHex.substring(insHex.length()-8,insHex.length()));
    }
}
