/*
 * Binary PowerPC disassembler
 */

class DissIt
{
    /**
     * Holds the word being decoded. DissThis stores its argument here before anything else, and
     * every field extractor below reads only this field, so an extractor called before that store
     * returns fields of whatever word the previous call left behind.
     */
    private static int inst = 0;		// allows static function

    // 19-form arguments
    private static int crBitA() {  return (inst >>> 16)&0x1F;  }
    /**
     * Bits 11-15 of the word as 0 to 31. Together with crBitA (bits 16-20) and crBitDest (bits
     * 21-25) it supplies the three bit numbers the group-19 condition register logical cases print
     * in the order destination, A, B; a word with those fields set to 2, 5 and 6 prints "crxor
     * 2,5,6" when its extended opcode is 193.
     */
    private static int crBitB() {  return (inst >>> 11)&0x1F;  }

    // split field arguments
    private static int branchDisp() {return(inst&0xFFFC);} // rel branch address
    /**
     * Bits 23-25, so the result is always 0 to 7 and is printed after "CR". The compares, mcrf,
     * mcrfs, the decimal float tests and mcrxr all use it as the target field; a word with bits
     * 23-25 equal to 011 shows as "CR3".
     */
    private static int crField() { return ((inst>>>23)&0x7); }
    /**
     * Bits 18-20, the source field of mcrf and mcrfs, again limited to 0 to 7 by the three-bit
     * mask.
     */
    private static int crFieldA(){ return ((inst>>>18)&0x7); }	// 19-form arg
    /**
     * Bits 16-20 as 0 to 31. The conditional branch cases print it as the second operand after the
     * BO value, so it is shown as a plain number rather than a named bit.
     */
    private static int condBitIndex() { return ((inst>>>16)&0x1F);  }
    /**
     * Bits 21-25. Besides the condition register logical cases, mtfsb0 and mtfsb1 in group 63
     * print this same field as their single bit number.
     */
    private static int crBitDest() {  return ((inst>>>21)&0x1F);  }

    /**
     * Returns the low 16 bits unsigned, 0 to 65535. DissThis casts the result to short to get the
     * signed displacement, so 0xFFF8 is 65528 here and -8 after the cast.
     */
    private static int disp16() {  return (inst & 0xFFFF);  }
    /**
     * Clears the two low bits because they carry the sub-opcode that dsExtOpcode reads; the result
     * stays a non-negative int in 0 to 0xFFFC. For low bits 0x0011 it returns 16 while dsExtOpcode
     * returns 1.
     */
    private static int dsDisp() {  return (inst & 0xFFFC);  } // ds-mode
    /**
     * Clears the four low bits, giving a multiple of 16 in 0 to 0xFFF0; group 57 prints it for
     * ltptr.
     */
    private static int dqDisp() {  return (inst & 0xFFF0);  } // dq-mode
    /**
     * Bits 17-24, an eight-bit mask printed in hex by mtfsf and mtfsf.; all eight bits set prints
     * 0xff.
     */
    private static int fieldMask() {  return ((inst>>>17)&0xFF);  }
    /**
     * The floating point register fields share bit positions with the integer ones: A is bits
     * 16-20, B bits 11-15, and both fprS and fprT read bits 21-25, the two names only marking
     * whether the register is a store source or a load or arithmetic target.
     */
    private static int fprA() {  return ((inst>>>16)&0x1F);  } // floating point
    private static int fprB() {  return ((inst>>>11)&0x1F);  }
    /**
     * Bits 6-10, the multiplier operand. The multiply and fused multiply-add cases print it
     * between A and B, for example "fmadd   F1,F2,F4,F3" with C=4 and B=3.
     */
    private static int fprC() {  return ((inst>>>6)&0x1F);  }
    private static int fprS() {  return ((inst>>>21)&0x1F);  }
    private static int fprT() {  return ((inst>>>21)&0x1F);  }
    /**
     * Bits 12-19, one bit per condition register field. mtcrf prints it in hex, so 0xff means all
     * eight fields and 0x80 only the first.
     */
    private static int crFieldMask() {  return (inst>>>12)&0xFF;  }
    /**
     * Bits 11-15 and, in immS, bits 21-25; only the sel* decoding in group 30 reads them, as the
     * two five-bit immediate operands.
     */
    private static int immB() {  return ((inst>>>11)&0x1F);  }
    private static int immS() {  return ((inst>>>21)&0x1F);  }
    /**
     * Bit 21 alone, so 0 or 1; the compare cases print it as the operand between the CR field and
     * the first register.
     */
    private static int lengthBit() {  return ((inst>>>21)&0x1);  }
    /**
     * Keeps bits 2-25 and drops the two low bits that hold AA and LK, so the result is a multiple
     * of 4 in 0 to 0x3FFFFFC. DissThis sign-extends it from bit 25 for the unconditional branch.
     */
    private static int branchTargetField() {  return (inst & 0x3FFFFFC);  }
    /**
     * Bits 6-10 as 0 to 31; the rotate-and-mask word forms print it as the mask start, with
     * maskEnd (bits 1-5) as the mask end.
     */
    private static int maskBegin() {  return ((inst>>>6)&0x1F);  }
    /**
     * Builds a six-bit value: word bit 5 is kept in place as the 0x20 bit and bits 6-10 form the
     * low five. With bit 5 set and bits 6-10 equal to 4 the result is 0x20|4 = 36, so the range is
     * 0 to 63.
     */
    private static int maskBeginExt() { return (((inst&0x20) | ((inst>>>6)&0x1F)));  }
    /**
     * Evaluates the same six-bit expression as maskBeginExt, word bit 5 as 0x20 over bits 6-10,
     * and rldcr prints the result as its mask operand.
     */
    private static int maskEndExt() { return (((inst&0x20) | ((inst>>>6)&0x1F)));  }
    /**
     * Bits 1-5 as 0 to 31, read together with maskBegin by rlwimi, rlwinm and rlwnm.
     */
    private static int maskEnd() {  return ((inst>>>1)&0x1F);  }
    /**
     * Bits 11-15 as 0 to 31. Every caller replaces 0 with 32, since the string load and store
     * immediates print a count of 1 to 32.
     */
    private static int byteCountField() {  return ((inst>>>11)&0x1F);  }
    /**
     * Low four bits, printed in hex after the lq operand; lq prints the full signed displacement,
     * so these bits also appear inside that number.
     */
    private static int lqTag() {  return (inst&0xF);  }  // lq operand
    /**
     * General purpose register fields: A is bits 16-20, B bits 11-15, and gprS and gprT both read
     * bits 21-25. The logical and shift cases print A first and S second, while arithmetic cases
     * print T first, which is why both names exist for one field.
     */
    private static int gprA() {  return ((inst>>>16)&0x1F);  } // general purpose
    private static int gprB() {  return ((inst>>>11)&0x1F);  }
    private static int gprS() {  return ((inst>>>21)&0x1F);  }
    private static int gprT() {  return ((inst>>>21)&0x1F);  }
    /**
     * Bits 11-15 as a shift or rotate count of 0 to 31, printed in decimal.
     */
    private static int shiftAmount() {  return ((inst>>>11)&0x1F);  }
    /**
     * Forms a six-bit shift count: (inst<<4)&0x20 moves word bit 1 up to the 0x20 position and
     * bits 11-15 supply the low five. With bit 1 set and bits 11-15 equal to 8 the result is 40;
     * with bit 1 clear it is 8.
     */
    private static int shiftAmountExt() {  return (((inst<<4)&0x20)|((inst>>>11)&0x1F));  }
    /**
     * Same 16 bits as uimm16. DissThis casts this value to short for the signed operand, while tdi
     * and twi print the raw value in hex, so an immediate of -1 shows as 0xffff there.
     */
    private static int immediate16() {  return (inst & 0xFFFF);  }
    /**
     * Bits 21-25; the trap cases print this condition mask in hex before the register operands.
     */
    private static int toField() { return ((inst>>>21)&0x1F); } // TO field
    /**
     * Bits 12-15, the four-bit immediate that mtfsfi prints in hex after the field number.
     */
    private static int fpImm() { return ((inst>>>12)&0xF); }
    private static int uimm16() { return (inst & 0xFFFF); }
    /**
     * Bits 7-10 as 0 to 15; the sel* forms and txer print it as their last operand.
     */
    private static int condBitSelect() { return ((inst>>>7)&0xF); }

    /**
     * Returns bits 1-10 as 0 to 1023, the same key DissThis computes inline for groups 19 and 31.
     * For 0x7C0802A6 the shift gives 0x3E040153 and the mask leaves 0x153, which is 339, the mfspr
     * case.
     */
    private static int extendedOpcode()
    {
        return (((inst>>>1)&0x3FF));
    }

    /**
     * Low two bits as 0 to 3. In groups 58 and 62 each of the four values has its own case, so
     * those switches always return.
     */
    private static int dsExtOpcode()
    {
        return (inst&0x3);
    }

    /**
     * Bits 16-19, four bits, so 0 to 15; mtsr, mtsrd and mfsr print it in hex as the segment
     * number.
     */
    private static int segReg()
    {
        return (((inst>>>16)&0xF));
    }

    /**
     * Bit 0. Almost every integer and float case uses it to choose between the plain mnemonic and
     * the one ending in a dot; it is also the lowest bit of the group-59 and group-63 masks.
     */
    private static int RC_BIT() { return ((inst)&1); }

    /**
     * The ten-bit number is stored with its halves swapped. (inst>>>6)&0x3E0 moves bits 11-15 up
     * to positions 5-9, and (inst>>>16)&0x1F takes bits 16-20 as positions 0-4. For 0x7C0802A6
     * bits 16-20 are 8 and bits 11-15 are 0, so the result is 8.
     */
    private static int sprNumber()   // this is a split field
    {
        return (((inst>>>6)&0x3E0)|((inst>>>16)&0x1F));
    }

    /**
     * Bits 21-25. bclr and bcctr test two of its bits with 0x14 to pick the unconditional short
     * form, and use its lowest bit to choose the "+" or "-" suffix.
     */
    private static int boField()
    {
        return (((inst>>>21)&0x1F));
    }

    // vector register fields
    private static int vrD(){  return ((inst>>>21)&0x1F);  }
    /**
     * Bits 16-20. Besides naming a vector register, vspltb, vsplth, vspltw and the fixed-point
     * conversions print it as a bare number, and the group-31 vector loads and stores print it
     * with an "R" prefix because it is the address base register there.
     */
    private static int vrA(){  return ((inst>>>16)&0x1F);  }
    private static int vrB(){  return ((inst>>>11)&0x1F);  }
    /**
     * Bits 6-10, the third source of the four-operand VA forms; vsldoi prints it without a "V" as
     * a byte count.
     */
    private static int vrC(){  return ((inst>>>6)&0x1F);  }

    /**
     * Masks only bit 22 of the word, so the printed stream operand of dst, dstst and dss is always
     * 0 or 2.
     */
    private static int dstStream(){ return ((inst>>>21)&0x2); }
    /**
     * Low eleven bits, the key of the VX table; vaddubm is key 0 and the record-form compares sit
     * 0x400 above their plain forms.
     */
    private static int vxOpcode(){ return (inst&0x7FF); }
    /**
     * Low six bits, the key of the VA table; every key there lies in 0x20 to 0x2F.
     */
    private static int vaOpcode(){ return (inst&0x3F); }
    /**
     * Treats bits 16-20 as a signed five-bit value: bit 20 (0x100000) is the sign and bits 16-19
     * the low part. Field 0x1F gives -16+15 = -1, field 0x10 gives -16, and field 0x0F gives 15,
     * so the result is always -16 to 15.
     */
    private static int signedVecImm5()  // vsplti_ instructions
    {
        if ((inst&0x100000)!=0) {
            return(-16+((inst&0xF0000)>>>16));
        } else {
            return((inst&0xF0000)>>>16);
        }
    }

    /**
     * Bit 5 of the word. Every VA key has this bit set and every VX key in the table has it clear,
     * so testing it first decides which switch in group 4 runs.
     */
    private static int opcodeBit5() // selects VA-form over VX-form
    {
        return((inst>>>5)&1);
    }

    // VSX register fields used by the xx_ displays.  These registers are
    // labeled X0 through X63 by convention.  Each combines a 5-bit
    // register field with the extra high bit stored in the low bits.
    private static int vsrT(){  return (((inst>>>21)&0x1F) | ((inst&1)<<5)); }
    /**
     * Each VSX field adds a high bit taken from the low bits of the word: T and S use bit 0, A
     * uses bit 2 ((inst&4)<<3 = 0x20), B uses bit 1 ((inst&2)<<4) and C uses bit 3 ((inst&8)<<2).
     * With bits 16-20 equal to 3 and bit 2 set, vsrA returns 35 and prints as "X35".
     */
    private static int vsrS(){  return (((inst>>>21)&0x1F) | ((inst&1)<<5)); }
    private static int vsrA(){  return (((inst>>>16)&0x1F) | ((inst&4)<<3)); }
    private static int vsrB(){  return (((inst>>>11)&0x1F) | ((inst&2)<<4)); }
    private static int vsrC(){  return (((inst>>>6)&0x1F) | ((inst&8)<<2)); }

    // other VSR bit fields

    private static int wordIndex() { return ((inst>>>16)&0x3); } // xxspltw
    /**
     * Bits 23-25, the three-bit CR field that the VSX compare and test cases print in hex before
     * the two sources.
     */
    private static int vsxCrField() { return ((inst>>>23)&0x7); }
    /**
     * Bits 8-9 as 0 to 3; doublewordMask reads the same two bits, so the xxsldwi shift and the
     * xxpermdi selector can never both apply to one word, and the mask tests in group 60 decide
     * which reading is used.
     */
    private static int shiftWords() { return ((inst>>>8)&0x3); } // xxsldwi
    private static int doublewordMask() { return ((inst>>>8)&0x3); } // xxpermdi

    // and now the public disassembly engine, each case of the following switch corresponds to an opcode

    public static String DissThis(int inst)
    {

        // Must come first: every extractor reads the static field, so until this store they would
        // see the previous word.
        DissIt.inst = inst;
        // The cast keeps the low 16 bits and sign-extends them, so an immediate field of 0xFFFF
        // becomes -1 and prints as "-1" in the addi, mulli and compare cases.
        short simm = (short)immediate16(); // implicit sign extension
        // Same bits as simm; the D-form loads and stores print it inside "d(Rn)", so 0xFFF8
        // becomes -8 and shows as "-8(R1)".
        short disp = (short)disp16(); // disp is a signed integer
        short dqSigned = (short)dqDisp(); // signed dq-mode

        // The top six bits select the instruction group. For 0x38600001 they are 001110 = 14, gprT
        // is 3, gprA is 0 and simm is 1, so the addi case returns "addi    R3,R0,1". Primary
        // opcodes 1, 5, 6 and 22 have no case and reach the hex fallback at the end.
        switch((inst>>>26)&0x3F) // check primary opcode
        {
        case 0:
            // Only the exact word 512 (0x200) is recognised; any other word with primary opcode 0
            // breaks out to the generic hex fallback.
            if (inst==512) return ("attn    ");
            break;
        // Both the TO condition and the 16-bit immediate are printed in hex, the immediate
        // unsigned, unlike the signed decimal of the addi family.
        case 2:  // 'tdi'
            return ("tdi     0x"+Integer.toHexString(toField())+",R"+gprA()+",0x"+
             Integer.toHexString(immediate16()));
        case 3:   //          'twi'
            return ("twi     0x"+Integer.toHexString(toField())+",R"+gprA()+",0x"+
             Integer.toHexString(immediate16()));
        // Group 4 holds the vector instructions. Bit 5 chooses between the eleven-bit VX table and
        // the six-bit VA table; a key found in neither table falls through its empty default and
        // the break below sends the word to the hex fallback.
        case 4:
            if (opcodeBit5()==0) {
                switch (vxOpcode()) {
                case 0x0: return ("vaddubm     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x2: return ("vmaxub      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4: return ("vrlb        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x6: return ("vcmpequb    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x8: return ("vmuloub     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0xA: return ("vaddfp      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0xC: return ("vmrghb      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0xE: return ("vpkuhum     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x40: return ("vadduhm     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x42: return ("vmaxuh      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x44: return ("vrlh        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x46: return ("vcmpequh    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x48: return ("vmulouh     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4A: return ("vsubfp      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4C: return ("vmrghh      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4E: return ("vpkuwum     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x80: return ("vadduwm     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x82: return ("vmaxuw      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x84: return ("vrlw        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x86: return ("vcmpequw    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x8C: return ("vmrghw      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x8E: return ("vpkuhus     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0xC0: return ("vaddudm     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0xC2: return ("vmaxud      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0xC4: return ("vrld        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0xC6: return ("vcmpeqfp    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0xC7: return ("vcmpequd    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0xCE: return ("vpkuwus     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x102: return ("vmaxsb      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x104: return ("vslb        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x108: return ("vmulosb     V"+vrD()+",V"+vrA()+",V"+vrB());
                // vrefp, vrsqrtefp, vexptefp, vlogefp and the vrfi* and vupk* cases take one
                // source, so only D and B are printed and the A field is not shown.
                case 0x10A: return ("vrefp       V"+vrD()+",V"+vrB());
                case 0x10C: return ("vmrglb      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x10E: return ("vpkshus     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x142: return ("vmaxsh      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x144: return ("vslh        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x148: return ("vmulosh     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x14A: return ("vrsqrtefp   V"+vrD()+",V"+vrB());
                case 0x14C: return ("vmrglh      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x14E: return ("vpkswus     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x180: return ("vaddcuw     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x182: return ("vmaxsw      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x184: return ("vslw        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x18A: return ("vexptefp    V"+vrD()+",V"+vrB());
                case 0x18C: return ("vmrglw      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x18E: return ("vpkshss     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x1C2: return ("vmaxsd      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x1C4: return ("vsl         V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x1C6: return ("vcmpgefp    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x1CA: return ("vlogefp     V"+vrD()+",V"+vrB());
                case 0x1CE: return ("vpkswss     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x200: return ("vaddubs     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x202: return ("vminub      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x204: return ("vsrb        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x206: return ("vcmpgtub    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x208: return ("vmuleub     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x20A: return ("vrfin       V"+vrD()+",V"+vrB());
                // The splat forms print vrA without a "V" because here bits 16-20 are the element
                // index, not a register.
                case 0x20C: return ("vspltb      V"+vrD()+",V"+vrB()+","+vrA());
                case 0x20E: return ("vupkhsb     V"+vrD()+",V"+vrB());
                case 0x240: return ("vadduhs     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x242: return ("vminuh      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x244: return ("vsrh        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x246: return ("vcmpgtuh    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x248: return ("vmuleuh     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x24A: return ("vrfiz       V"+vrD()+",V"+vrB());
                case 0x24C: return ("vsplth      V"+vrD()+",V"+vrB()+","+vrA());
                case 0x24E: return ("vupkhsh     V"+vrD()+",V"+vrB());
                case 0x280: return ("vadduws     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x282: return ("vminuw      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x284: return ("vsrw        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x286: return ("vcmpgtuw    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x28A: return ("vrfip       V"+vrD()+",V"+vrB());
                case 0x28C: return ("vspltw      V"+vrD()+",V"+vrB()+","+vrA());
                case 0x28E: return ("vupklsb     V"+vrD()+",V"+vrB());
                case 0x2C2: return ("vminud      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x2C4: return ("vsr         V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x2C6: return ("vcmpgtfp    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x2C7: return ("vcmpgtud    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x2CA: return ("vrfim       V"+vrD()+",V"+vrB());
                case 0x2CE: return ("vupklsh     V"+vrD()+",V"+vrB());
                case 0x300: return ("vaddsbs     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x302: return ("vminsb      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x304: return ("vsrab       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x306: return ("vcmpgtsb    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x308: return ("vmulesb     V"+vrD()+",V"+vrA()+",V"+vrB());
                // The fixed-point to float conversions print vrA as a plain scale number after B,
                // in the order D, B, scale.
                case 0x30A: return ("vcuxwfp     V"+vrD()+",V"+vrB()+","+vrA());
                // The splat-immediate forms replace both sources with the signed five-bit value,
                // so a field of 0x1F prints "vspltisb    V2,-1" when D is 2.
                case 0x30C: return ("vspltisb    V"+vrD()+","+signedVecImm5());
                case 0x30E: return ("vpkpx       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x340: return ("vaddshs     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x342: return ("vminsh      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x344: return ("vsrah       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x346: return ("vcmpgtsh    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x348: return ("vmulesh     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x34A: return ("vcsxwfp     V"+vrD()+",V"+vrB()+","+vrA());
                case 0x34C: return ("vspltish    V"+vrD()+","+signedVecImm5());
                case 0x34E: return ("vupkhpx     V"+vrD()+",V"+vrB());
                case 0x380: return ("vaddsws     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x382: return ("vminsw      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x384: return ("vsraw       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x386: return ("vcmpgtsw    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x38A: return ("vcfpuxws    V"+vrD()+",V"+vrB()+","+vrA());
                case 0x38C: return ("vspltisw    V"+vrD()+","+signedVecImm5());
                case 0x3C2: return ("vminsd      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x3C4: return ("vsrad       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x3C6: return ("vcmpbfp     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x3C7: return ("vcmpgtsd    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x3CA: return ("vcfpsxws    V"+vrD()+",V"+vrB()+","+vrA());
                case 0x3CE: return ("vupklpx     V"+vrD()+",V"+vrB());
                case 0x400: return ("vsububm     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x402: return ("vavgub      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x404: return ("vand        V"+vrD()+",V"+vrA()+",V"+vrB());
                // Record-form compares use the key of their plain compare plus 0x400, so 0x006 is
                // vcmpequb and 0x406 is vcmpequb. with the same operand layout.
                case 0x406:
                    return ("vcmpequb.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x408: return ("vpmsumb     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x40A: return ("vmaxfp      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x40C: return ("vslo        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x440: return ("vsubuhm     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x442: return ("vavguh      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x444: return ("vandc       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x446: return ("vcmpequh.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x448: return ("vpmsumh     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x44A: return ("vminfp      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x44C: return ("vsro        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x44E: return ("vpkudum     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x480: return ("vsubuwm     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x482: return ("vavguw      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x484:
                    // Three outputs share one key. All three fields zero gives "vnop". A equal to
                    // B with D different gives the two-operand "vmr": D=1, A=B=2 prints "vmr
                    // V1,V2". Any other combination, including D=A=B=3, prints the full vor.
                    if (vrD()==0 && vrA()==0 && vrB()==0) {
                        return ("vnop"); // vnop primary operands = vor v0,v0,v0
                    } else if (vrA()==vrB() && vrD()!=vrA()) {
                        return ("vmr         V"+vrD()+",V"+vrA()); // vr A secondary mnemonic
                    } else return ("vor         V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x486: return ("vcmpequw.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x488: return ("vpmsumw     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4C0: return ("vsubudm     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4C4: return ("vxor        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4C6: return ("vcmpeqfp.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4C7: return ("vcmpequd.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4C8: return ("vpmsumd     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x4CE: return ("vpkudus     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x502: return ("vavgsb      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x504: return ("vnor        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x508: return ("vcipher     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x509: return ("vcipherlast V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x50C: return ("vgbbd       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x542: return ("vavgsh      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x548: return ("vncipher     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x549: return ("vncipherlast V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x54E: return ("vpksdus     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x580: return ("vsubcuw     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x582: return ("vavgsw      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x5C4: return ("vsld        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x5C6: return ("vcmpgefp.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x5C8: return ("vsbox       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x5CE: return ("vpksdss     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x600: return ("vsububs     V"+vrD()+",V"+vrA()+",V"+vrB());
                // mfvscr names only the destination, and mtvscr below names only bits 11-15,
                // because each moves a single register.
                case 0x604: return ("mfvscr      V"+vrD());
                case 0x606: return ("vcmpgtub.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x608: return ("vsum4ubs    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x640: return ("vsubuhs     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x644: return ("mtvscr      V"+vrB());
                case 0x646: return ("vcmpgtuh.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x648: return ("vsum4shs    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x64E: return ("vupkhsw     V"+vrD()+",V"+vrB());
                case 0x680: return ("vsubuws     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x682: return ("vshasigmaw  V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x686: return ("vcmpgtuw.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x688: return ("vsum2sws    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x68C: return ("vmrgow      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x6C2: return ("vshasigmad  V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x6C4: return ("vsrd        V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x6C6: return ("vcmpgtfp.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x6C7: return ("vcmpgtud.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x6CE: return ("vupklsw     V"+vrD()+",V"+vrB());
                case 0x700: return ("vsubsbs     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x702: return ("vclzb       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x706: return ("vcmpgtsb.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x708: return ("vsum4sbs    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x740: return ("vsubshs     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x742: return ("vclzh       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x746: return ("vcmpgtsh.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x780: return ("vsubsws     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x782: return ("vclzw       V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x786: return ("vcmpgtsw.   V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x788: return ("vsumsws     V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x78C: return ("vmrgew      V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x7C6: return ("vcmpbfp.    V"+vrD()+",V"+vrA()+",V"+vrB());
                case 0x7C7: return ("vcmpgtsd.   V"+vrD()+",V"+vrA()+",V"+vrB());
                // An empty default leaves the inner switch; control reaches the break after the VA
                // branch and then the hex fallback.
                default: ;
                }
            } else {
                // The VA forms have four register operands read from bits 21-25, 16-20, 11-15 and
                // 6-10.
                switch (vaOpcode()) {
                case 0x20: return ("vmhaddshs   V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x21: return ("vmhraddshs  V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x22: return ("vmladduhm   V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x24: return ("vmsumubm    V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x25: return ("vmsummbm    V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x26: return ("vmsumuhm    V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x27: return ("vmsumuhs    V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x28: return ("vmsumshm    V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x29: return ("vmsumshs    V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x2A: return ("vsel        V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                case 0x2B: return ("vperm       V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                // vsldoi prints its fourth field as a plain byte count instead of a register.
                case 0x2C: return ("vsldoi      V"+vrD()+",V"+vrA()+",V"+vrB()+","+vrC());
                case 0x2D: return ("vpermxor    V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                // vmaddfp prints C before B, unlike its neighbours that print A, B, C in field
                // order.
                case 0x2E: return ("vmaddfp     V"+vrD()+",V"+vrA()+",V"+vrC()+",V"+vrB());
                case 0x2F: return ("vnmsubfp    V"+vrD()+",V"+vrA()+",V"+vrB()+",V"+vrC());
                default: ;
                }
            }
            // Reached only when neither vector table matched; this break sends the word to the
            // generic "????" output after the switch.
            break;
        // Immediate arithmetic forms print simm in signed decimal after the target and source
        // registers.
        case 7: return ("mulli   R"+gprT()+",R"+gprA()+","+simm);
        case 8: return ("subfic  R"+gprT()+",R"+gprA()+","+simm);
        case 9: return ("DOZI    R"+gprT()+",R"+gprA()+","+simm);
        // cmpli prints the raw unsigned immediate while cmpi prints simm: for an immediate field
        // of 0xFFFF the first shows 65535 and the second -1.
        case 10: return ("cmpli   CR"+crField()+","+lengthBit() +",R"+gprA()+","+uimm16());
        case 11: return ("cmpi    CR"+crField()+","+lengthBit()+",R"+gprA()+","+simm);
        case 12: return ("addic   R"+gprT()+",R"+gprA()+","+simm); // (+carry)
        case 13: return ("addic.  R"+gprT()+",R"+gprA()+","+simm); // (+carry)
        case 14: return ("addi    R"+gprT()+",R"+gprA()+","+simm);
        case 15: return ("addis   R"+gprT()+",R"+gprA()+","+simm);
        case 16:  // 'bc'
            // branchDisp keeps bits 2-15; shifting left 16 and arithmetically right 16 copies bit
            // 15 into the upper bits. A low half of 0xFFF8 becomes -8 and 0x0010 stays 16.
            int liOffset = (branchDisp()<<16)>>16; // sign-extend the 14-bit displacement
            // The default text adds "+", but a negative offset already carries its minus sign, so
            // it is rebuilt without the plus: 16 gives ".+16", -8 gives ".-8".
            String target = new String(".+"+liOffset);
            if (liOffset<0) target = new String("."+liOffset);
            // Bit 1 selects absolute addressing and bit 0 linking. Absolute forms print the offset
            // in hex, where Integer.toHexString shows a negative value as eight two's-complement
            // digits, so -8 prints as 0xfffffff8.
            switch(inst&0x3) {
            case 0: return ("bc      "+ boField()+","+condBitIndex()+","+target+"");
            case 1: return ("bcl     "+boField()+","+condBitIndex()+","+target+"");
            case 2: return ("bca     "+boField()+","+condBitIndex()+",0x"+
                Integer.toHexString(liOffset));
            case 3: return ("bcla    "+boField()+","+condBitIndex()+",0x"+
                Integer.toHexString(liOffset));
            default: ;
            }
        // Each value of the low two bits has its own return, so this group never falls through;
        // only value 1 prints scv.
        case 17: // sc
            switch(inst&0x3)
            {
            case 0: return ("sc      ");
            case 1: return ("scv     ");
            case 2: return ("sc      ");
            case 3: return ("sc      ");
            default: ;
            }
        case 18: // "b"
            // The 26-bit field is pushed to the top of the int and shifted back arithmetically so
            // bit 25 becomes the sign. A field of 0x3FFFFFC becomes 0xFFFFFF00 after the left
            // shift and -4 after the right shift, printed ".-4".
            liOffset = (branchTargetField()<<6)>>6;
            target = new String(".+"+liOffset);
            if (liOffset<0) target = new String("."+liOffset);
            switch(inst&0x3) { // aa = bit-30, lk = bit-31
            case 0: return("b       "+target+"");
            case 1: return ("bl      "+target+"");
            // Absolute forms print the target in hex without the leading "." used for relative
            // ones.
            case 2: return ("ba      0x"+Integer.toHexString(liOffset));
            case 3: return ("bla     0x"+Integer.toHexString(liOffset));
            default: ;
            }
        case 19:  // XL-form branch and condition register operations
            // The ten-bit key is bits 1-10; 0x4E800020 gives 16, the bclr case, and 0x4E800420
            // gives 528, the bcctr case.
            switch ((inst>>1)&0x3FF) // check extended opcode
            {
            // mcrf copies one condition register field to another, printed as "CRd,CRs" from bits
            // 23-25 and 18-20.
            case 0: return ("mcrf    CR"+crField()+",CR"+crFieldA());
            case 16: // bclr
            // When BO has both its 0x10 and 0x04 bits set, the branch ignores the condition and
            // the short form is printed. For 0x4E800020, BO is 20 (0x14) and bit 0 is clear, so
            // the result is "blr".
            if ((boField()&0x14)==0x14) {
            if ((inst & 0x1) ==0) return ("blr    ");
            else return ("blrl   ");
            } else {
            // The index joins BO's lowest bit, shifted to value 2, with LK in value 1. BO=12 with
            // LK clear gives 0, "bclr-   12,..."; BO=13 gives 2, "bclr+   13,..."; the same BO
            // with LK set adds 1 for the "l" forms.
            switch(((boField()<<1)&0x2)|(inst&0x1)) {
            case 0: return ("bclr-   "+boField()+","+condBitIndex());
            case 1: return("bclrl-  "+boField()+","+condBitIndex());
            case 2: return ("bclr+   "+boField()+","+condBitIndex());
            case 3: return ("bclrl+  "+boField()+","+condBitIndex());
            // Integer.toHexString prints lowercase with no leading zeros, so the text after "0x"
            // is the shortest hex form of the word.
            default: String hex = Integer.toHexString(inst);
                if (hex.length()<8) return ("bclr??  0x"+hex.substring(0,hex.length()));
                else return ("bclr??  0x"+hex.substring(hex.length()-8,hex.length()));
            }
            }
            case 18:
                return ("rfid    ");
            // The condition register logical cases print destination bit, then the A and B source
            // bits, all as plain numbers without a "CR" prefix.
            case 33: return ("crnor   "+crBitDest()+","+crBitA()+","+crBitB());
            case 50: return ("rfi     ");
            case 82: return ("rfscv   ");
            case 129: return ("crandc  "+crBitDest()+","+crBitA()+","+crBitB());
            case 150: return ("isync   ");
            case 193: return ("crxor   "+crBitDest()+","+crBitA()+","+crBitB());
            case 225: return ("crnand  "+crBitDest()+","+crBitA()+","+crBitB());
            case 257: return ("crand   "+crBitDest()+","+crBitA()+","+crBitB());
            case 274: return ("hrfid   ");
            case 289: return ("creqv   "+crBitDest()+","+crBitA()+","+crBitB());
            case 417: return ("crorc   "+crBitDest()+","+crBitA()+","+crBitB());
            case 449: return ("cror    "+crBitDest()+","+crBitA()+","+crBitB());
            case 528: // bcctr
            // Same split as bclr: 20 is 0x14, so BO with both those bits set prints "bctr" or
            // "bctrl" from bit 0, and the other BO values choose the suffixed bcctr forms.
            if ((boField()&0x14)==20) {
            if ((inst & 0x1) ==0) return ("bctr   ");
            else return ("bctrl  ");
            } else {
            switch(((boField()<<1)&0x2)|(inst&0x1)) {
            case 0: return ("bcctr-  "+boField()+","+condBitIndex());
            case 1: return ("bcctrl- "+boField()+","+condBitIndex());
            case 2: return ("bcctr+  "+boField()+","+condBitIndex());
            case 3: return ("bcctrl+ "+boField()+","+condBitIndex());
            default: String hex = Integer.toHexString(inst);
                if (hex.length()<8) return ("bcctr?? 0x"+hex.substring(0,hex.length()));
                else return ("bcctr?? 0x"+hex.substring(hex.length()-8,hex.length()));
            }
            }
            // Keys with no case in group 19 print "??-19" and the hex word, which marks the group
            // the word came from.
            default: String hex = Integer.toHexString(inst);
                if (hex.length()<8) return ("??-19   0x"+hex.substring(0,hex.length()));
                return ("??-19   0x"+hex.substring(hex.length()-8,hex.length()));
            }
        // The rotate word forms print A, S, shift, mask begin and mask end in that order, and bit
        // 0 adds the dot.
        case 20: // RLWIMI -- also rlwimi.
             if(RC_BIT()==0) {
            return ("rlwimi  R"+gprA()+",R"+gprS()+","+shiftAmount()+","+
                maskBegin()+","+maskEnd());
            } else {
            return ("rlwimi. R"+gprA()+",R"+gprS()+","+shiftAmount()+","+
                maskBegin()+","+maskEnd());
            }
        case 21: // rlwinm or rlwinm.
             if(RC_BIT()==0) {
            return ("rlwinm  R"+gprA()+",R"+gprS()+","+shiftAmount()+","+
                maskBegin()+","+maskEnd());
            } else {
            return ("rlwinm. R"+gprA()+",R"+gprS()+","+shiftAmount()+","+
                maskBegin()+","+maskEnd());
            }
        case 23: // RLWNM -- also for rlwnm.
             if(RC_BIT()==0) {
            return ("rlwnm   R"+gprA()+",R"+gprS()+","+shiftAmount()+","+
            maskBegin()+","+maskEnd());
            } else {
            return ("rlwnm.  R"+gprA()+",R"+gprS()+","+shiftAmount()+","+
                maskBegin()+","+maskEnd());
            }
        // The logical immediates print the destination A before the source S and show the 16-bit
        // value unsigned in hex.
        case 24: return ("ori     R"+gprA()+",R"+gprS()+",0x"+Integer.toHexString(uimm16()));
        case 25: return ("oris    R"+gprA()+",R"+gprS()+",0x"+Integer.toHexString(uimm16()));
        case 26: return ("xori    R"+gprA()+",R"+gprS()+",0x"+Integer.toHexString(uimm16()));
        case 27: return ("xoris   R"+gprA()+",R"+gprS()+",0x"+Integer.toHexString(uimm16()));
        // andi. and andis. have no form without the dot, so bit 0 is not consulted.
        case 28: return ("andi.   R"+gprA()+",R"+gprS()+",0x"+Integer.toHexString(uimm16()));
        case 29: return ("andis.  R"+gprA()+",R"+gprS()+",0x"+Integer.toHexString(uimm16()));
        // Shifts bind tighter than &, so this reads bits 2-4. Values 0 to 3 mean bit 4 is clear
        // and the two-bit key in bits 2-3 selects the rldic* forms; values 4 to 7 send the word to
        // the four-bit key in bits 1-4.
        case 30: if((inst>>>2&0x7)<4) { // MD-form (3-bit extended opcode) versus MDS-form (4-bit)
            switch((inst>>>2)&0x3) {
            case 0: if(RC_BIT()==0) {
                // The doubleword rotates print the six-bit shift from shiftAmountExt and the
                // six-bit mask from maskBeginExt, both able to reach 63.
                return ("rldicl  R"+gprA()+",R"+gprS()+","+shiftAmountExt()+","+maskBeginExt());
                } else {
                return ("rldicl. R"+gprA()+",R"+gprS()+","+shiftAmountExt()+","+maskBeginExt());
                }
            case 1: if(RC_BIT()==0) {
                return ("rldicr  R"+gprA()+",R"+gprS()+","+shiftAmountExt()+","+maskBeginExt());
                } else {
                return ("rldicr. R"+gprA()+",R"+gprS()+","+shiftAmountExt()+","+maskBeginExt());
                }
            case 2: if(RC_BIT()==0) {
                return ("rldic   R"+gprA()+",R"+gprS()+","+shiftAmountExt()+","+maskBeginExt());
                } else {
                return ("rldic.  R"+gprA()+",R"+gprS()+","+shiftAmountExt()+","+maskBeginExt());
                }
            case 3: if(RC_BIT()==0) {
                return ("rldimi  R"+gprA()+",R"+gprS()+","+shiftAmountExt()+","+maskBeginExt());
                } else {
                return ("rldimi. R"+gprA()+",R"+gprS()+","+shiftAmountExt()+","+maskBeginExt());
                }
            default: ;
            }
        } else { // selii, selir, selri, selrr take sign-extended 5-bit immediates
            short sImmS = (short)(((short)immS()<<11)>>11);
            short sImmB = (short)(((short)immB()<<11)>>11);
            // Bits 1-4 form the key; only 8, 9 and 12 to 15 are named, and the other values print
            // the "????" hex form.
            switch ((inst>>>1)&0xF) {
            // rldcl and rldcr take the rotate amount from register B rather than from an
            // immediate, so B is printed with an "R".
            case 0x8: if(RC_BIT()==0) return ("rldcl   R"+gprA()+",R"+gprS()+",R"+gprB()+","+maskBeginExt());
                else return ("rldcl.  R"+gprA()+",R"+gprS()+",R"+gprB()+","+maskBeginExt());
            case 0x9: if(RC_BIT()==0) return ("rldcr   R"+gprA()+",R"+gprS()+",R"+gprB()+","+maskEndExt());
                else return ("rldcr.  R"+gprA()+",R"+gprS()+",R"+gprB()+","+maskEndExt());
            // The four sel* forms differ only in whether each source is shown as a number or a
            // register: selii prints both numbers, selir number then register B, selri register S
            // then number, selrr both registers; all end with the bits 7-10 selector.
            case 0xC: if(RC_BIT()==0) return ("selii   R"+gprA()+","+sImmS+","+sImmB+","+condBitSelect());
                else return ("selii.  R"+gprA()+","+sImmS+","+sImmB+","+condBitSelect());
            case 0xD: if(RC_BIT()==0) return ("selir   R"+gprA()+","+sImmS+",R"+gprB()+","+condBitSelect());
                else return ("selir.  R"+gprA()+","+sImmS+",R"+gprB()+","+condBitSelect());
            case 0xE: if(RC_BIT()==0) return ("selri   R"+gprA()+",R"+gprS()+","+sImmB+","+condBitSelect());
                else return ("selri.  R"+gprA()+",R"+gprS()+","+sImmB+","+condBitSelect());
            case 0xF: if(RC_BIT()==0) return ("selrr   R"+gprA()+",R"+gprS()+",R"+gprB()+","+condBitSelect());
                else return ("selrr.  R"+gprA()+",R"+gprS()+",R"+gprB()+","+condBitSelect());
            default: String hex = Integer.toHexString(inst);
                if (hex.length()<8) return ("????    0x"+hex.substring(0,hex.length()));
                else return ("????    0x"+hex.substring(hex.length()-8,hex.length()));
            }
        }
        case 31: // X-Form
            // This six-bit test on bits 1-6 runs before the ten-bit switch, so any group-31 word
            // whose bits 1-6 equal 0x24 prints as txer whatever its higher extended bits hold. It
            // shows the TO field and bits 12-21, both in hex.
            if (((inst>>>1)&0x3F)==0x24) return ("txer    0x"+Integer.toHexString(toField())+",0x"+Integer.toHexString((inst>>12)&0x3FF)+","+condBitSelect());
            // The secondary key is bits 1-10. An arithmetic shift is harmless here because the
            // 0x3FF mask discards the copied sign bits.
            switch ((inst>>1)&0x3FF) // secondary opcode field
            {
            // cmp and cmpl print the L bit in hex, unlike cmpi, which prints it in decimal; for a
            // single bit the text is the same.
            case 0: return ("cmp     CR"+crField()+",0x"+Integer.toHexString(lengthBit())+",R"+gprA()+",R"+gprB());
            case 4: return ("tw      0x"+Integer.toHexString(toField())+",R"+gprA()+",R"+gprB());
            // The group-31 vector loads and stores print bits 21-25 as a vector register and bits
            // 16-20 and 11-15 with "R" because those two fields name the address registers.
            case 5: return ("lvebxt      V"+vrD()+",R"+vrA()+",R"+vrB());
            case 6: return ("lvsl        V"+vrD()+",R"+vrA()+",R"+vrB());
            case 7: return ("lvebx       V"+vrD()+",R"+vrA()+",R"+vrB());
            // From here on most arithmetic cases use the same pattern: bit 0 picks the dotted
            // mnemonic while the operand list stays identical.
            case 8: if(RC_BIT()==0) {
                return ("subfc   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("subfc.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 9: if(RC_BIT()==0) {
                return ("mulhdu  R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("mulhdu. R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 10: if(RC_BIT()==0) {
                return ("addc    R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("addc.   R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 11: if(RC_BIT()==0) {
                return ("mulhwu  R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("mulhwu. R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 19: return ("mfcr    R"+gprT());
            case 20: return ("lwarx   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 21: return ("ldx     R"+gprT()+",R"+gprA()+",R"+gprB());
            case 23: return ("lwzx    R"+gprT()+",R"+gprA()+",R"+gprB());
            case 24: if(RC_BIT()==0) { // shift operand version -- tag a trailing "dot" for variants
                return ("slw     R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("slw.    R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 26: if(RC_BIT()==0) {
                return ("cntlzw  R"+gprA()+",R"+gprS());
                } else {
                return ("cntlzw. R"+gprA()+",R"+gprS());
                }
            case 27:
                if(RC_BIT()==0) { // shift operand version -- tag a trailing "dot" for variants
                return ("sld     R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("sld.    R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 28: if(RC_BIT()==0) {
                return ("and     R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("and.    R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            // cmpl differs from cmp only in the key; both print the CR field, the L bit in hex and
            // two registers.
            case 32: return ("cmpl    CR"+crField()+",0x"+Integer.toHexString(lengthBit())+",R"+gprA()+",R"+gprB());
            case 37: return ("lvehxt      V"+vrD()+",R"+vrA()+",R"+vrB());
            case 38: return ("lvsr        V"+vrD()+",R"+vrA()+",R"+vrB());
            case 39: return ("lvehx       V"+vrD()+",R"+vrA()+",R"+vrB());
            case 40: if(RC_BIT()==0) {
                return ("subf    R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("subf.   R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 53: return ("ldux    R"+gprT()+",R"+gprA()+",R"+gprB());
            case 54: return ("dcbst   R"+gprA()+",R"+gprB());
            case 55: return ("lwzux   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 58: if(RC_BIT()==0) {
                return ("cntlzd  R"+gprA()+",R"+gprS());
                } else {
                return ("cntlzd. R"+gprA()+",R"+gprS());
                }
            case 60: if(RC_BIT()==0) { // andc not to be confused with andcr
                return ("andc    R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("andc.   R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 61: return ("dsixes  R"+gprA());
            case 64: return ("cmpla   CR"+crField()+",R"+gprA()+",R"+gprB());
            case 68: return ("td      0x"+Integer.toHexString(toField())+",R"+gprA()+",R"+gprB());
            case 69: return ("lvewxt      V"+vrD()+",R"+vrA()+",R"+vrB());
            case 71: return ("lvewx       V"+vrD()+",R"+vrA()+",R"+vrB());
            case 73:
                if(RC_BIT()==0) {
                return ("mulhd   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("mulhd.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 75: if(RC_BIT()==0) {
                return ("mulhw   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("mulhw.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            // mtsrd and mtsr print the four-bit segment number in hex, then the source register.
            case 82: return ("mtsrd   0x"+Integer.toHexString(segReg())+",R"+gprS());
            case 83: return ("mfmsr   R"+gprT());
            case 84: return ("ldarx   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 86: return ("dcbf    R"+gprA()+",R"+gprB());
            case 87: return ("lbzx    R"+gprT()+",R"+gprA()+",R"+gprB());
            case 90: return ("crtptrt R"+gprT()+",R"+gprA());
            case 93: return ("dtcs.   R"+gprA()+",R"+gprS());
            case 101: return ("lvxt        V"+vrD()+",R"+vrA()+",R"+vrB());
            case 103: return ("lvx         V"+vrD()+",R"+vrA()+",R"+vrB());
            case 104: if(RC_BIT()==0) {
                return ("neg     R"+gprT()+",R"+gprA());
                } else {
                return ("neg.    R"+gprT()+",R"+gprA());
                }
            case 107: if(RC_BIT()==0) {
                return ("MUL     R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("MUL.    R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 114: return ("mtsrdin R"+gprS()+",R"+gprB());
            case 119: return ("lbzux   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 122: return ("popcntbd R"+gprT()+",R"+gprA());
            case 124: if(RC_BIT()==0) {
                return ("nor     R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("nor.    R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 133: return ("stvebxt     V"+vrD()+",R"+vrA()+",R"+vrB());
            case 135: return ("stvebx      V"+vrD()+",R"+vrA()+",R"+vrB());
            case 136: if(RC_BIT()==0) {
                return ("subfe   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("subfe.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 138: if(RC_BIT()==0) {
                return ("adde    R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("adde.   R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            // mtcrf prints the eight-bit field mask in hex before the source register.
            case 144: return ("mtcrf   0x"+Integer.toHexString(crFieldMask())+",R"+gprS());
            case 146: return ("mtmsr   R"+gprS());
            case 149: return ("stdx    R"+gprS()+",R"+gprA()+",R"+gprB());
            // stwcx. and stdcx. always carry the dot and do not test bit 0.
            case 150: return ("stwcx.  R"+gprS()+",R"+gprA()+",R"+gprB());
            case 151: return ("stwx    R"+gprS()+",R"+gprA()+",R"+gprB());
            case 154: return ("prtyw   R"+gprS()+",R"+gprA());
            case 165: return ("stvehxt     V"+vrD()+",R"+vrA()+",R"+vrB());
            case 167: return ("stvehx      V"+vrD()+",R"+vrA()+",R"+vrB());
            case 178: return ("mtmsrd  R"+gprS());
            case 181: return ("stdux   R"+gprS()+",R"+gprA()+",R"+gprB());
            case 183: return ("stwux   R"+gprS()+",R"+gprA()+",R"+gprB());
            case 186: return ("prtyd   R"+gprS()+",R"+gprA());
            case 197: return ("stvewxt     V"+vrD()+",R"+vrA()+",R"+vrB());
            case 199: return ("stvewx      V"+vrD()+",R"+vrA()+",R"+vrB());
            case 200: if(RC_BIT()==0) {
                return ("subfze  R"+gprT()+",R"+gprA());
                } else {
                return ("subfze. R"+gprT()+",R"+gprA());
                }
            case 202: if(RC_BIT()==0) {
                return ("addze   R"+gprT()+",R"+gprA());
                } else {
                return ("addze.  R"+gprT()+",R"+gprA());
                }
            case 210: return ("mtsr    0x"+Integer.toHexString(segReg())+",R"+gprS());
            case 214: return ("stdcx.  R"+gprS()+",R"+gprA()+",R"+gprB());
            case 215: return ("stbx    R"+gprS()+",R"+gprA()+",R"+gprB());
            case 229: return ("stvxt       V"+vrD()+",R"+vrA()+",R"+vrB());
            case 231: return ("stvx        V"+vrD()+",R"+vrA()+",R"+vrB());
            case 232: if(RC_BIT()==0) {
                return ("subfme  R"+gprT()+",R"+gprA());
                } else {
                return ("subfme. R"+gprT()+",R"+gprA());
                }
            case 233: if(RC_BIT()==0) {
                return ("mulld   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("mulld.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 234: if(RC_BIT()==0) {
                return ("addme   R"+gprT()+",R"+gprA());
                } else {
                return ("addme.  R"+gprT()+",R"+gprA());
                }
            case 235: if(RC_BIT()==0) {
                return ("mullw   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("mullw.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 242: return ("mtsrin  R"+gprS()+",R"+gprB());
            case 246: return ("dcbtst  R"+gprA()+",R"+gprB());
            case 247: return ("stbux   R"+gprS()+",R"+gprA()+",R"+gprB());
            case 264: if(RC_BIT()==0) {
                return ("DOZ     R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("DOZ.    R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 266: if(RC_BIT()==0) {
                return ("add     R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("add.    R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            // 2097152 is 0x200000, word bit 21; when it is set the long mnemonic is printed,
            // otherwise tlbiel. Both show only register B.
            case 274: if ((inst&0x200000)==2097152) {
                return("tlbiellpg  R"+gprB()); // (bit-21)
                }
                return("tlbiel     R"+gprB());
            case 277: if(RC_BIT()==0) {
                return ("LSCBX   R"+gprS()+",R"+gprA()+",R"+gprB());
                } else {
                return ("LSCBX.  R"+gprS()+",R"+gprA()+",R"+gprB());
                }
            case 278: return ("dcbt    R"+gprA()+",R"+gprB());
            case 279: return ("lhzx    R"+gprT()+",R"+gprA()+",R"+gprB());
            case 284: if(RC_BIT()==0) { // eqv ==> complement of xor
                return ("eqv     R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("eqv.    R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 306: return ("tlbie   R"+gprB());
            case 308: return ("tlbir-M R"+gprB());
            case 310: return ("eciwx   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 311: return ("lhzux   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 316: if(RC_BIT()==0) {
                return ("xor     R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("xor.    R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 331: if(RC_BIT()==0) {
                return ("DIV     R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("DIV.    R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            // VSX targets take their sixth bit from word bit 0, which lies outside the ten-bit key
            // in bits 1-10, so all 64 targets reach this case.
            case 332: return ("lxvdsx  X"+vsrT()+",R"+gprA()+",R"+gprB());
            case 339:
                // The mask 0xFC1FFFFE clears bits 21-25 and bit 0, so each test matches one
                // register encoding whatever the destination register. 0x7C0802A6 with any target
                // matches the LR test and prints "mfspr   R3,LR" when the target is 3.
                if ((inst & 0xFC1FFFFE) == 0x7C0102A6) {
                return ("mfspr   R"+gprT()+",XER");
                } else if ((inst & 0xFC1FFFFE) == 0x7C0802A6) {
                return ("mfspr   R"+gprT()+",LR");
                } else if ((inst & 0xFC1FFFFE) == 0x7C0902A6) {
                return ("mfspr   R"+gprT()+",CTR");
                } else if ((inst & 0xFC1FFFFE) == 0x7C1F42A6) {
                return ("mfspr   R"+gprT()+",PVR");
                } else {
                // Encodings not named above print the ten-bit number from sprNumber in decimal.
                return ("mfspr   R"+gprT()+","+sprNumber());
                }
            case 341: return ("lwax    R"+gprT()+",R"+gprA()+",R"+gprB());
            // Bit 25 (0x10 of bits 21-25) chooses the "t" variant; the two address fields print
            // with "R" and the stream from bit 22 prints as 0 or 2.
            case 342: if((vrD()&0x10)>0) return ("dstt        R"+vrA()+",R"+vrB()+","+(dstStream()));
            return ("dst         R"+vrA()+",R"+vrB()+","+(dstStream()));
            case 343: return ("lhax    R"+gprT()+",R"+gprA()+",R"+gprB());
            case 357: return ("lvxlt       V"+vrD()+",R"+vrA()+",R"+vrB());
            case 359: return ("lvxl        V"+vrD()+",R"+vrA()+",R"+vrB());
            case 360: if(RC_BIT()==0) {
                return ("ABS     R"+gprT()+",R"+gprA());
                } else {
                return ("ABS.    R"+gprT()+",R"+gprA());
                }
            case 363: if(RC_BIT()==0) {
                return ("DIVS    R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("DIVS.   R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 370: return ("tlbia   ");
            // mftb prints the swapped-halves number from sprNumber, the same way as the mfspr
            // fallback.
            case 371: return ("mftb    R"+gprT()+","+sprNumber());
            case 373: return ("lwaux   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 374: if((vrD()&0x10)>0) return ("dststt      R"+vrA()+",R"+vrB()+","+(dstStream()));
            return ("dstst       R"+vrA()+",R"+vrB()+","+(dstStream()));
            case 375: return ("lhaux   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 402: return ("slbmte  R"+gprT()+",R"+gprB());
            case 407: return ("sthx    R"+gprS()+",R"+gprA()+",R"+gprB());
            case 412: if(RC_BIT()==0) { // logical OR complement
                return ("orc     R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("orc.    R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 434: return ("slbie   R"+gprB());
            case 438: return ("ecowx   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 439: return ("sthux   R"+gprS()+",R"+gprA()+",R"+gprB());
            case 444: if(RC_BIT()==0) {
                return ("or      R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("or.     R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 457: if(RC_BIT()==0) {
                return ("divdu   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("divdu.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 459: if(RC_BIT()==0) {
                return ("divwu   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("divwu.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            // Same mask approach as mfspr, matched against a separate list of encodings; unmatched
            // values print the decimal number before the source register.
            case 467:
                if ((inst & 0xFC1FFFFE) == 0x7C0103A6) {
                return ("mtspr   XER,R"+gprS());
                } else if ((inst & 0xFC1FFFFE) == 0x7C0803A6) {
                return ("mtspr   LR,R"+gprS());
                } else if ((inst & 0xFC1FFFFE) == 0x7C0903A6) {
                return ("mtspr   CTR,R"+gprS());
                } else if ((inst & 0xFC1FFFFE) == 0x7C10FBA6) {
                return ("mtspr   HID,R"+gprS());
                } else if ((inst & 0xFC1FFFFE) == 0x7C1603A6) {
                return ("mtspr   DEC,R"+gprS());
                } else if ((inst & 0xFC1FFFFE) == 0x7C1243A6) {
                return ("mtspr   SPRG2,R"+gprS());
                } else return ("mtspr   "+sprNumber()+",R"+gprS());
            case 470: return ("dcbi    R"+gprA()+",R"+gprB());
            case 476: if(RC_BIT()==0) {
                return ("nand    R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("nand.   R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 485: return ("stvxlt      V"+vrD()+",R"+vrA()+",R"+vrB());
            case 487: return ("stvxl       V"+vrD()+",R"+vrA()+",R"+vrB());
            case 488: if(RC_BIT()==0) {
                return ("NABS    R"+gprT()+",R"+gprA());
                } else {
                return ("NABS.   R"+gprT()+",R"+gprA());
                }
            case 489: if(RC_BIT()==0) {
                return ("divd    R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("divd.   R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 491: if(RC_BIT()==0) {
                return ("divw    R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("divw.   R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 498: return ("slbia   ");
            case 499: return ("settag  ");
            case 508: return ("cmpb    R"+gprT()+",R"+gprA()+",R"+gprB());
            // mcrxr prints the CR field as a bare number, without the "CR" prefix the compares
            // use.
            case 512: return ("mcrxr   "+crField());
            case 519: return ("lvlx    R"+gprT());
            case 520: if(RC_BIT()==0) {
                return ("subfco  R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("subfco. R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 522: if(RC_BIT()==0) {
                return ("addco   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("addco.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 533: return ("lswx    R"+gprT()+",R"+gprA()+",R"+gprB());
            case 534: return ("lwbrx   R"+gprT()+",R"+gprA()+",R"+gprB());
            // lfsx prints bits 21-25 through gprT with an "F" prefix; those are the same bits fprT
            // would read, so the text is unchanged.
            case 535: return ("lfsx    F"+gprT()+",R"+gprA()+",R"+gprB());
            case 536: if(RC_BIT()==0) { // shift operand -- "right" versions of shift
                return ("srw     R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("srw.    R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 539: if(RC_BIT()==0) { // shift operand -- "right" versions of shift
                return ("srd     R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("srd.    R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 544: return ("mcrxrt  "+crField());
            case 551: return ("lvrx    R"+gprT());
            case 552: if(RC_BIT()==0) {
                return ("subfo   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("subfo.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 565: return ("lsdx    R"+gprT()+",R"+gprA()+",R"+gprB());
            case 566: return ("tlbsync ");
            case 567: return ("lfsux   F"+fprT()+",R"+gprA()+",R"+gprB());
            case 588: return ("lxsdx   X"+vsrT()+",R"+gprA()+",R"+gprB());
            case 595: return ("mfsr    R"+gprT()+",0x"+Integer.toHexString(segReg()));
                // string load immediate ( byte count n = 0 ==> n=32)
            case 597: int count = byteCountField();
                // A byte count field of 0 is shown as 32, so the printed count is always 1 to 32;
                // a field of 4 stays 4.
                if (count==0) count = 32;
                return ("lswi    R"+gprT()+",R"+gprA()+","+count);
            case 598: return ("sync    ");
            case 599: return ("lfdx    F"+fprT()+",R"+gprA()+",R"+gprB());
            case 607: return ("mffgpr  F"+fprT()+",R"+gprB());
            case 616: if(RC_BIT()==0) {
                return ("nego    R"+gprT()+",R"+gprA());
                } else {
                return ("nego.   R"+gprT()+",R"+gprA());
                }
            case 620: return ("lxsdux  X"+vsrT()+",R"+gprA()+",R"+gprB());
            // string load immediate ( byte count n = 0 ==> n=32)
            case 629: int count2 = byteCountField();
                // Same 0-means-32 mapping as lswi, so a zero field prints a count of 32.
                if (count2==0) count2 = 32;
                return ("lsdi    R"+gprT()+",R"+gprA()+","+count2);
            case 631: return ("lfdux   F"+fprT()+",R"+gprA()+",R"+gprB());
            case 647: return ("stvlx   V"+vrD()+",R"+vrA()+",R"+vrB());
            case 648: if(RC_BIT()==0) {
                return ("subfeo  R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("subfeo. R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 650: if(RC_BIT()==0) {
                return ("addeo   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("addeo.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 659: return ("mfsrin  R"+gprT()+",R"+gprB());
            case 661: return ("stswx   R"+gprS()+",R"+gprA()+",R"+gprB());
            case 662: return ("stwbrx  R"+gprS()+",R"+gprA()+",R"+gprB());
            case 663: return ("stfsx   F"+fprT()+",R"+gprA()+",R"+gprB());
            case 679: return ("stvrx   V"+vrD()+",R"+vrA()+",R"+vrB());
            case 693: return ("stsdx   R"+gprS()+",R"+gprA()+",R"+gprB());
            case 695: return ("stfsux  F"+fprS()+",R"+gprA()+",R"+gprB());
             case 712: if(RC_BIT()==0) {
                return ("subfzeo R"+gprT()+",R"+gprA());
                } else {
                return ("subfzeo. R"+gprT()+",R"+gprA());
                }
            case 714: if(RC_BIT()==0) {
                return ("addzeo  R"+gprT()+",R"+gprA());
                } else {
                return ("addzeo. R"+gprT()+",R"+gprA());
                }
            case 716: return ("stxsdx  X"+vsrS()+",R"+gprA()+",R"+gprB());
            case 725:// (0 ==> 32)
                int count3 = byteCountField();
                // The store form uses the same mapping; bits 21-25 are printed as the source
                // register S.
                if (count3==0) count3 = 32;
                return ("stswi   R"+gprS()+",R"+gprA()+","+count3);
            case 727: return ("stfdx   F"+fprS()+",R"+gprA()+",R"+gprB());
            case 735: return ("mftgpr  F"+fprB()+",R"+gprT());
            case 744: if(RC_BIT()==0) {
                return ("subfmeo R"+gprT()+",R"+gprA());
                } else {
                return ("subfmeo. R"+gprT()+",R"+gprA());
                }
            case 745: if(RC_BIT()==0) {
                return ("mulldo  R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("mulldo. R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 746: if(RC_BIT()==0) {
                return ("addmeo  R"+gprT()+",R"+gprA());
                } else {
                return ("addmeo. R"+gprT()+",R"+gprA());
                }
            case 747: if(RC_BIT()==0) {
                return ("mullwo  R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("mullwo. R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 757: // (0 ==> 32)
                int count4 = byteCountField();
                // Same zero-to-32 mapping as the other string-immediate cases.
                if (count4==0) count4 = 32;
                return ("stsdi   R"+gprS()+",R"+gprA()+","+count4);
            case 758: return ("dcba    R"+gprA()+",R"+gprB());
            case 759: return ("stfdux  F"+fprS()+",R"+gprA()+",R"+gprB());
            case 775: return ("lvlxl       V"+vrD()+",R"+vrA()+",R"+vrB());
            case 778: if(RC_BIT()==0) {
                return ("addo    R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("addo.   R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 780: return ("lxvw4x  X"+vsrT()+",R"+gprA()+",R"+gprB());
            case 789: return ("lwzcix  R"+gprT()+",R"+gprA()+",R"+gprB());
            case 790: return ("lhbrx   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 791: return ("lfdpx   F"+fprT()+",R"+gprA()+",R"+gprB());
            case 792: if(RC_BIT()==0) {
                return ("sraw    R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("sraw.   R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 794: if(RC_BIT()==0) {
                return ("srad    R"+gprA()+",R"+gprS()+",R"+gprB());
                } else {
                return ("srad.   R"+gprA()+",R"+gprS()+",R"+gprB());
                }
            case 807: return ("lvrxl       V"+vrD()+",R"+vrA()+",R"+vrB());
            case 812: return ("lxvw4ux X"+vsrT()+",R"+gprA()+",R"+gprB());
            case 821: return ("lhzcix  R"+gprT()+",R"+gprA()+",R"+gprB());
            // Bit 25 selects dssall, which takes no operand; otherwise dss prints the bit-22
            // stream number, 0 or 2.
            case 822: if((vrD()&0x10)>0) return ("dssall");
                return ("dss         "+(dstStream()));
            case 824: if(RC_BIT()==0) { // shift operand
                return ("srawi   R"+gprA()+",R"+gprS()+","+shiftAmount());
                } else {
                return ("srawi.  R"+gprA()+",R"+gprS()+","+shiftAmount());
                }
            // The key includes word bit 1 as its lowest bit, and sradi uses that bit as the high
            // bit of its shift. A shift of 40 has bits 11-15 equal to 8 and bit 1 set, giving key
            // 827, and shiftAmountExt rebuilds 0x20|8 = 40; shifts below 32 give key 826.
            case 826:
            case 827: if(RC_BIT()==0) { // shift operand
                return ("sradi   R"+gprA()+",R"+gprS()+","+shiftAmountExt());
                } else {
                return ("sradi.  R"+gprA()+",R"+gprS()+","+shiftAmountExt());
                }
            case 844: return ("lxvd2x  X"+vsrT()+",R"+gprA()+",R"+gprB());
             case 851: return ("slbmfev R"+gprT()+",R"+gprB());
            case 853: return ("lbzcix  R"+gprT()+",R"+gprA()+",R"+gprB());
            case 854: return ("eieio   ");
            case 855: return ("lfiwax  F"+fprS()+",R"+gprA()+",R"+gprB());
            case 876: return ("lxvd2ux  X"+vsrT()+",R"+gprA()+",R"+gprB());
            case 885: return ("ldcix   R"+gprT()+",R"+gprA()+",R"+gprB());
            case 886: return ("vsync   ");
            case 903: return ("stvlxl  V"+vrD()+",R"+vrA()+",R"+vrB());
            case 908: return ("stxvw4x X"+vsrS()+",R"+gprA()+",R"+gprB());
            case 915: return ("slbmfee  R"+gprT()+",R"+gprB());
            case 917: return ("stwcix  R"+gprS()+",R"+gprA()+",R"+gprB());
            case 918: return ("sthbrx  R"+gprS()+",R"+gprA()+",R"+gprB());
            case 919: return ("stfdpx  F"+fprS()+",R"+gprA()+",R"+gprB());
            case 922: if(RC_BIT()==0) {
                return ("extsh   R"+gprA()+",R"+gprS());
                } else {
                return ("extsh.  R"+gprA()+",R"+gprS());
                }
            case 935: return ("stvrxl  V"+vrD()+",R"+vrA()+",R"+vrB());
            case 940: return ("stxvw4ux X"+vsrS()+",R"+gprA()+",R"+gprB());
            case 949: return ("sthcix  R"+gprS()+",R"+gprA()+",R"+gprB());
            case 954: if(RC_BIT()==0) {
                return ("extsb   R"+gprA()+",R"+gprS());
                } else {
                return ("extsb.  R"+gprA()+",R"+gprS());
                }
            case 969: if(RC_BIT()==0) {
                return ("divduo  R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("divduo. R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 971: if(RC_BIT()==0) {
                return ("divwuo  R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("divwuo. R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 972: return ("stxvd2x X"+vsrS()+",R"+gprA()+",R"+gprB());
            case 978: return ("tlbld-603 R"+gprB());
            case 979: return ("slbfee. R"+gprT()+",R"+gprB());
            case 981: return ("stbcix  R"+gprS()+",R"+gprA()+",R"+gprB());
            case 982: return ("icbi    R"+gprA()+",R"+gprB());
            case 983: return ("stfiwx  F"+fprS()+",R"+gprA()+",R"+gprB());
            case 986: if(RC_BIT()==0) {
                return ("extsw   R"+gprA()+",R"+gprS());
                } else {
                return ("extsw.  R"+gprA()+",R"+gprS());
                }
            case 1001: if(RC_BIT()==0) {
                return ("divdo   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("divdo.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 1003: if(RC_BIT()==0) {
                return ("divwo   R"+gprT()+",R"+gprA()+",R"+gprB());
                } else {
                return ("divwo.  R"+gprT()+",R"+gprA()+",R"+gprB());
                }
            case 1004: return ("stxvd2ux X"+vsrS()+",R"+gprA()+",R"+gprB());
            case 1009: return ("tlbli-603 R"+gprB());
            case 1013: return ("stdcix  R"+gprS()+",R"+gprA()+",R"+gprB());
            case 1014: return ("dcbz    R"+gprA()+",R"+gprB());
            // Group-31 keys without a case print "????" and the hex word instead of the generic
            // fallback.
            default: String hex = Integer.toHexString(inst);
            if (hex.length()<8) return ("????    0x"+hex.substring(0,hex.length()));
            return ("????    0x"+hex.substring(hex.length()-8,hex.length()));
               }
        // The D-form loads and stores print the signed displacement and base as "d(Rn)". For
        // 0x80610008 the target is 3, the base 1 and the displacement 8, giving "lwz
        // R3,8(R1)"; with 0xFFF8 in the low half it prints "-8(R1)".
        case 32: return ("lwz     R"+gprT()+","+disp+"(R"+gprA()+")"); // indirect + displacement
        case 33: return ("lwzu    R"+gprT()+","+disp+"(R"+gprA()+")"); // load and update ea
        case 34: return ("lbz     R"+gprT()+","+disp+"(R"+gprA()+")");
        case 35: return ("lbzu    R"+gprT()+","+disp+"(R"+gprA()+")");
        case 36: return ("stw     R"+gprS()+","+disp+"(R"+gprA()+")");
        case 37: return ("stwu    R"+gprS()+","+disp+"(R"+gprA()+")");
        case 38: return ("stb     R"+gprS()+","+disp+"(R"+gprA()+")");
        case 39: return ("stbu    R"+gprS()+","+disp+"(R"+gprA()+")");
        case 40: return ("lhz     R"+gprT()+","+disp+"(R"+gprA()+")");
        case 41: return ("lhzu    R"+gprT()+","+disp+"(R"+gprA()+")");
        case 42: return ("lha     R"+gprT()+","+disp+"(R"+gprA()+")");
        case 43: return ("lhau    R"+gprT()+","+disp+"(R"+gprA()+")");
        case 44: return ("sth     R"+gprS()+","+disp+"(R"+gprA()+")");
        case 45: return ("sthu    R"+gprS()+","+disp+"(R"+gprA()+")");
        // lmw and stmw use the same displacement layout, with the first register of the range in
        // bits 21-25.
        case 46: return ("lmw     R"+gprT()+","+disp+"(R"+gprA()+")"); // load multiple word
        case 47: return ("stmw    R"+gprS()+","+disp+"(R"+gprA()+")"); // store multiple word
        case 48: return ("lfs     F"+fprT()+","+disp+"(R"+gprA()+")"); // indirect + displacement
        case 49: return ("lfsu    F"+fprT()+","+disp+"(R"+gprA()+")"); // load and update ea
        case 50: return ("lfd     F"+fprT()+","+disp+"(R"+gprA()+")");
        case 51: return ("lfdu    F"+fprT()+","+disp+"(R"+gprA()+")");
        case 52: return ("stfs    F"+fprS()+","+disp+"(R"+gprA()+")"); // indirect + displacement
        case 53: return ("stfsu   F"+fprS()+","+disp+"(R"+gprA()+")");
        case 54: return ("stfd    F"+fprS()+","+disp+"(R"+gprA()+")");
        case 55: return ("stfdu   F"+fprS()+","+disp+"(R"+gprA()+")");
        // lq prints the full signed displacement, then the four low bits again in hex as a
        // separate operand.
        case 56: return ("lq      R"+gprT()+","+disp+"(R"+gprA()+")"+",0x"+Integer.toHexString(lqTag()));
        case 57: switch (inst&0x3) {       // ambiguous encoding -- bits [30-31] determine instruction variant
              // Only low-bit value 1 selects ltptr with the 16-byte-aligned displacement; values
              // 0, 2 and 3 all print lfdp with the 4-byte-aligned one.
              case 1: return ("ltptr   R"+gprT()+","+dqDisp()+"(R"+gprA()+")"); // indirect + displacement form
            default: return ("lfdp    F"+fprT()+","+dsDisp()+"(R"+gprA()+")"); // indirect + displacement form
            }
        case 58:
            // The two low bits are removed from the displacement here and read as the sub-opcode
            // by the switch below.
            int dsOffset = dsDisp();
            switch(dsExtOpcode()) {
            case 0: return("ld      R"+gprT()+","+(dsOffset)+"(R"+gprA()+")");
            case 1: return("ldu     R"+gprT()+","+(dsOffset)+"(R"+gprA()+")");
            case 2: return("lwa     R"+gprT()+","+(dsOffset)+"(R"+gprA()+")");
            case 3: return("lmd     R"+gprT()+","+(dsOffset)+"(R"+gprA()+")");
        // The four cases above cover every value of the two-bit sub-opcode, so this default is
        // never taken and control never falls into group 59.
        default: ;
            } // end switch
        // Each test masks the primary opcode with a different number of low bits. 0xFC00003F
        // compares bits 0-5, the A-form key with its dot bit; 0xEC000000 is 59 shifted to the top
        // six bits. Tests run in order and the first match returns.
        case 59: // single precision and decimal floating point
            // An example word with T=1, A=2, B=3 and low bits 0x24 is 0xEC221824; masking leaves
            // 0xEC000024, so it prints "fdivs   F1,F2,F3".
            if ((inst&0xFC00003F)==0xEC000024) return ("fdivs   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC000025) return ("fdivs.  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC000028) return ("fsubs   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC000029) return ("fsubs.  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00002A) return ("fadds   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00002B) return ("fadds.  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00002C) return ("fsqrts  F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00002D) return ("fsqrts. F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC000030) return ("fres    F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC000031) return ("fres.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC000032) return ("fmuls   F"+fprT()+",F"+fprA()+",F"+fprC());
            if ((inst&0xFC00003F)==0xEC000033) return ("fmuls.  F"+fprT()+",F"+fprA()+",F"+fprC());
            if ((inst&0xFC00003F)==0xEC000038) return ("fmsubs  F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC000039) return ("fmsubs. F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00003A) return ("fmadds  F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00003B) return ("fmadds. F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00003C) return ("fnmsubs F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00003D) return ("fnmsubs.F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00003E) return ("fnmadds F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC00003F) return ("fnmadds.F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            // 0xFC0007FF compares bits 0-10, a ten-bit key plus the dot bit, so dadd needs an
            // exact ten-bit match.
            if ((inst&0xFC0007FF)==0xEC000004) return ("dadd    F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000005) return ("dadd.   F"+fprT()+",F"+fprA()+",F"+fprB());
            // 0xFC0001FF compares only bits 0-8, leaving bits 9-10 free, so several encodings with
            // different values there print the same mnemonic.
            if ((inst&0xFC0001FF)==0xEC000006) return ("dquax   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xEC000007) return ("dquax.  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC000034) return ("frsqrtes F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xEC000035) return ("frsqrtes.F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000044) return ("dmul    F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000045) return ("dmul.   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xEC000046) return ("drrnd   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xEC000047) return ("drrnd.  F"+fprT()+",F"+fprA()+",F"+fprB());
            // 0xFC0003FF compares bits 0-9, leaving bit 10 and the operand fields free.
            if ((inst&0xFC0003FF)==0xEC000084) return ("dscli   F"+fprT()+",F"+fprA());
            if ((inst&0xFC0003FF)==0xEC000085) return ("dscli.  F"+fprT()+",F"+fprA());
            if ((inst&0xFC0001FF)==0xEC000086) return ("dquaix  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xEC000087) return ("dquaix. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0003FF)==0xEC0000C4) return ("dscri   F"+fprT()+",F"+fprA());
            if ((inst&0xFC0003FF)==0xEC0000C5) return ("dscri.  F"+fprT()+",F"+fprA());
            if ((inst&0xFC0001FF)==0xEC0000C6) return ("drintx  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xEC0000C7) return ("drintx. F"+fprT()+",F"+fprB());
            // 0xFC0007FE leaves bit 0 out, so the compare and test forms print the same text
            // whether or not it is set, with the CR field from bits 23-25.
            if ((inst&0xFC0007FE)==0xEC000104) return ("dcmpo   CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000106) return ("dquan   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000107) return ("dquan.  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FE)==0xEC000144) return ("dtstex  CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FE)==0xEC000184) return ("dtstdc  CR"+crField()+",F"+fprA());
            if ((inst&0xFC0001FF)==0xEC000186) return ("dquain  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xEC000187) return ("dquain. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0001FE)==0xEC0001C4) return ("dtstdg  CR"+crField()+",F"+fprA());
            if ((inst&0xFC0001FF)==0xEC0001C6) return ("drintn  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xEC0001C7) return ("drintn. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000204) return ("dctdp   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000205) return ("dctdp.  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000244) return ("dctfix  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000245) return ("dctfix. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000284) return ("ddedpd  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000285) return ("ddedpd. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC0002C4) return ("dxex    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC0002C5) return ("dxex.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000404) return ("dsub    F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000405) return ("dsub.   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000444) return ("ddiv    F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000445) return ("ddiv.   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FE)==0xEC000504) return ("dcmpu   CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FE)==0xEC000544) return ("dtstsf  CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000604) return ("drsp    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000605) return ("drsp.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000644) return ("dcffix  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000645) return ("dcffix. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000684) return ("denbcd  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC000685) return ("denbcd. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC0006C4) return ("diex    F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xEC0006C5) return ("diex.   F"+fprT()+",F"+fprA()+",F"+fprB());
            {
            // Words of group 59 that match none of the tests print the "????" hex form.
            String hex = Integer.toHexString(inst);
            if (hex.length()<8) return ("????    0x"+hex.substring(0,hex.length()));
            return ("????    0x"+hex.substring(hex.length()-8,hex.length()));
            }
        // Order matters: xxsel is tested first, then xxsldwi, then the xxpermdi family, and only
        // then the ten-bit switch; a word matching an earlier test never reaches a later one.
        case 60: // VSX
            // The mask keeps the top four bits and bits 4-5; with both low bits set the word is
            // xxsel, whose C operand takes its sixth bit from word bit 3.
            if ((inst&0xF0000030)==0xF0000030) return ("xxsel   X"+vsrT()+",X"+vsrA()+",X"+vsrB()+",X"+vsrC());
            // The mask compares bits 3-7 and bit 10, leaving bits 0-2 for the register extension
            // bits and bits 8-9 for the shift in words.
            if ((inst&0xF00004F8)==0xF0000010) return ("xxsldwi X"+vsrT()+",X"+vsrA()+",X"+vsrB()+",0x"+Integer.toHexString(shiftWords()));
            // Bits 8-9 select the doublewords. Same sources with value 0 or 3 print xxspltd 0 or
            // 1; value 0 or 3 with different sources prints the merges; same sources with value 2
            // prints xxswapd; the rest print xxpermdi. A=B=5 with value 2 gives "xxswapd X..,X5".
            if ((inst&0xF00004F8)==0xF0000050) {
                if (vsrA()==vsrB() && doublewordMask()==0) return ("xxspltd X"+vsrT()+",X"+vsrA()+","+0);
                if (vsrA()==vsrB() && doublewordMask()==3) return ("xxspltd X"+vsrT()+",X"+vsrA()+","+1);
                if (doublewordMask()==0) return ("xxmrghd X"+vsrT()+",X"+vsrA()+",X"+vsrB());
                if (doublewordMask()==3) return ("xxmrgld X"+vsrT()+",X"+vsrA()+",X"+vsrB());
                if (vsrA()==vsrB() && doublewordMask()==2) return ("xxswapd X"+vsrT()+",X"+vsrA()); // single-input version
                    else return ("xxpermdi X"+vsrT()+",X"+vsrA()+",X"+vsrB()+",0x"+Integer.toHexString(doublewordMask()));
            }
            // Shifting by one drops word bit 0, the target's extension bit, and the 0x3FE mask
            // drops word bit 1, the B extension bit. The key's 0x2 bit is word bit 2, the A
            // extension bit, which is why two-source mnemonics list two keys differing by 2 and
            // one-source mnemonics list one.
            switch((inst>>>1)&0x3FE) {
            case 0x48:    case 0x4a:   return ("xxmrghw X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x80:    case 0x82:   return ("xsadddp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x84:    case 0x86:   return ("xsmaddadp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            // The VSX compares and tests print their CR field from bits 23-25 in hex instead of a
            // target register.
            case 0x8c:    case 0x8e:   return ("xscmpudp 0x"+Integer.toHexString(vsxCrField())+",X"+vsrA()+",X"+vsrB());
            case 0x90:                   return ("xscvdpuxws X"+vsrT()+",X"+vsrB());
            case 0x92:                   return ("xsrdpi  X"+vsrT()+",X"+vsrB());
            case 0x94:                   return ("xsrsqrtedp X"+vsrT()+",X"+vsrB());
            case 0x96:                   return ("xssqrtdp X"+vsrT()+",X"+vsrB());
            case 0xa0:    case 0xa2:   return ("xssubdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0xa4:    case 0xa6:   return ("xsmaddmdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0xac:    case 0xae:   return ("xscmpodp 0x"+Integer.toHexString(vsxCrField())+",X"+vsrA()+",X"+vsrB());
            case 0xb0:                   return ("xscvdpsxws X"+vsrT()+",X"+vsrB());
            case 0xb2:                   return ("xsrdpiz X"+vsrT()+",X"+vsrB());
            case 0xb4:                   return ("xsredp  X"+vsrT()+",X"+vsrB());
            case 0xc0:    case 0xc2:   return ("xsmuldp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0xc4:    case 0xc6:   return ("xsmsubadp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0xc8:    case 0xca:   return ("xxmrglw X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0xd2:                   return ("xsrdpip X"+vsrT()+",X"+vsrB());
            case 0xd6:                   return ("xsrdpic X"+vsrT()+",X"+vsrB());
            case 0xe0:    case 0xe2:   return ("xsdivdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0xe4:    case 0xe6:   return ("xsmsubmdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0xf2:                   return ("xsrdpim X"+vsrT()+",X"+vsrB());
            case 0xf4:    case 0xf6:   return ("xstdivdp 0x"+Integer.toHexString(vsxCrField())+",X"+vsrA()+",X"+vsrB());
            case 0x100:   case 0x102:  return ("xvaddsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x104:   case 0x106:  return ("xvmaddasp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x10c:   case 0x10e:  return ("xvcmpeqsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x110:                  return ("xvcvspuxws X"+vsrT()+",X"+vsrB());
            case 0x112:                  return ("xvrspi  X"+vsrT()+",X"+vsrB());
            case 0x114:                  return ("xvrsqrtesp X"+vsrT()+",X"+vsrB());
            case 0x116:                  return ("xvsqrtsp X"+vsrT()+",X"+vsrB());
            case 0x120:   case 0x122:  return ("xvsubsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x124:   case 0x126:  return ("xvmaddmsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x12c:   case 0x12e:  return ("xvcmpgtsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x130:                  return ("xvcvspsxws X"+vsrT()+",X"+vsrB());
            case 0x132:                  return ("xvrspiz X"+vsrT()+",X"+vsrB());
            case 0x134:                  return ("xvresp  X"+vsrT()+",X"+vsrB());
            case 0x140:   case 0x142:  return ("xvmulsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x144:   case 0x146:  return ("xvmsubasp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            // xxspltw prints the word index from bits 16-17 in hex after the source.
            case 0x148:                  return ("xxspltw X"+vsrT()+",X"+vsrB()+",0x"+Integer.toHexString(wordIndex()));
            case 0x14c:   case 0x14e:  return ("xvcmpgesp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x150:                  return ("xvcvuxwsp X"+vsrT()+",X"+vsrB());
            case 0x152:                  return ("xvrspip X"+vsrT()+",X"+vsrB());
            case 0x156:                  return ("xvrspic X"+vsrT()+",X"+vsrB());
            case 0x160:   case 0x162:  return ("xvdivsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x164:   case 0x166:  return ("xvmsubmsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x170:                  return ("xvcvsxwsp X"+vsrT()+",X"+vsrB());
            case 0x172:                  return ("xvrspim X"+vsrT()+",X"+vsrB());
            case 0x174:   case 0x176:  return ("xvtdivsp 0x"+Integer.toHexString(vsxCrField())+",X"+vsrA()+",X"+vsrB());
            case 0x180:   case 0x182:  return ("xvadddp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x184:   case 0x186:  return ("xvmaddadp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x18c:   case 0x18e:  return ("xvcmpeqdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x190:                  return ("xvcvdpuxws X"+vsrT()+",X"+vsrB());
            case 0x192:                  return ("xvrdpi  X"+vsrT()+",X"+vsrB());
            case 0x194:                  return ("xvrsqrtedp X"+vsrT()+",X"+vsrB());
            case 0x196:                  return ("xvsqrtdp X"+vsrT()+",X"+vsrB());
            case 0x1a0:   case 0x1a2:  return ("xvsubdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x1a4:   case 0x1a6:  return ("xvmaddmdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x1ac:   case 0x1ae:  return ("xvcmpgtdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x1b0:                  return ("xvcvdpsxws X"+vsrT()+",X"+vsrB());
            case 0x1b2:                  return ("xvrdpiz X"+vsrT()+",X"+vsrB());
            case 0x1b4:                  return ("xvredp  X"+vsrT()+",X"+vsrB());
            case 0x1c0:   case 0x1c2:  return ("xvmuldp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x1c4:   case 0x1c6:  return ("xvmsubadp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x1cc:   case 0x1ce:  return ("xvcmpgedp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x1d0:                  return ("xvcvuxwdp X"+vsrT()+",X"+vsrB());
            case 0x1d2:                  return ("xvrdpip X"+vsrT()+",X"+vsrB());
            case 0x1d6:                  return ("xvrdpic X"+vsrT()+",X"+vsrB());
            case 0x1e0:   case 0x1e2:  return ("xvdivdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x1e4:   case 0x1e6:  return ("xvmsubmdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x1f0:                  return ("xvcvsxwdp X"+vsrT()+",X"+vsrB());
            case 0x1f2:                  return ("xvrdpim X"+vsrT()+",X"+vsrB());
            case 0x1f4:   case 0x1f6:  return ("xvtdivdp 0x"+Integer.toHexString(vsxCrField())+",X"+vsrA()+",X"+vsrB());
            case 0x208:   case 0x20a:  return ("xxland  X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x212:                  return ("xscvdpsp X"+vsrT()+",X"+vsrB());
            case 0x228:   case 0x22a:  return ("xxlandc X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x248:   case 0x24a:  return ("xxlor   X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x268:   case 0x26a:  return ("xxlxor  X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x280:   case 0x282:  return ("xsmaxdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x284:   case 0x286:  return ("xsnmaddadp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x288:   case 0x28a:  return ("xxlnor  X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x290:                  return ("xscvdpuxds X"+vsrT()+",X"+vsrB());
            case 0x292:                  return ("xscvspdp X"+vsrT()+",X"+vsrB());
            case 0x2a0:   case 0x2a2:  return ("xsmindp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x2a4:   case 0x2a6:  return ("xsnmaddmdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x2b0:                  return ("xscvdpsxds X"+vsrT()+",X"+vsrB());
            case 0x2b2:                  return ("xsabsdp X"+vsrT()+",X"+vsrB());
            case 0x2c0:   case 0x2c2:  return ("xscpsgndp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x2c4:   case 0x2c6:  return ("xsnmsubadp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x2d0:                  return ("xscvuxddp X"+vsrT()+",X"+vsrB());
            case 0x2d2:                  return ("xsnabsdp X"+vsrT()+",X"+vsrB());
            case 0x2e4:   case 0x2e6:  return ("xsnmsubmdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x2f0:                  return ("xscvsxddp X"+vsrT()+",X"+vsrB());
            case 0x2f2:                  return ("xsnegdp X"+vsrT()+",X"+vsrB());
            case 0x300:   case 0x302:  return ("xvmaxsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x304:   case 0x306:  return ("xvnmaddasp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x30c:   case 0x30e:  return ("xvcmpeqsp. X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x310:                  return ("xvcvspuxds X"+vsrT()+",X"+vsrB());
            case 0x312:                  return ("xvcvdpsp X"+vsrT()+",X"+vsrB());
            case 0x320:   case 0x322:  return ("xvminsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x324:   case 0x326:  return ("xvnmaddmsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x32c:   case 0x32e:  return ("xvcmpgtsp. X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x330:                  return ("xvcvspsxds X"+vsrT()+",X"+vsrB());
            case 0x332:                  return ("xvabssp X"+vsrT()+",X"+vsrB());
            case 0x340:   case 0x342:  return ("xvcpsgnsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x344:   case 0x346:  return ("xvnmsubasp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x34c:   case 0x34e:  return ("xvcmpgesp. X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x350:                  return ("xvcvuxdsp X"+vsrT()+",X"+vsrB());
            case 0x352:                  return ("xvnabssp X"+vsrT()+",X"+vsrB());
            case 0x364:   case 0x366:  return ("xvnmsubmsp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x370:                  return ("xvcvsxdsp X"+vsrT()+",X"+vsrB());
            case 0x372:                  return ("xvnegsp X"+vsrT()+",X"+vsrB());
            case 0x380:   case 0x382:  return ("xvmaxdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x384:   case 0x386:  return ("xvnmaddadp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x38c:   case 0x38e:  return ("xvcmpeqdp. X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x390:                  return ("xvcvdpuxds X"+vsrT()+",X"+vsrB());
            case 0x392:                  return ("xvcvspdp X"+vsrT()+",X"+vsrB());
            case 0x3a0:   case 0x3a2:  return ("xvmindp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x3a4:   case 0x3a6:  return ("xvnmaddmdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x3ac:   case 0x3ae:  return ("xvcmpgtdp. X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x3b0:                  return ("xvcvdpsxds X"+vsrT()+",X"+vsrB());
            case 0x3b2:                  return ("xvabsdp X"+vsrT()+",X"+vsrB());
            case 0x3c0:   case 0x3c2:  return ("xvcpsgndp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x3c4:   case 0x3c6:  return ("xvnmsubadp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x3cc:   case 0x3ce:  return ("xvcmpgedp. X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x3d0:                  return ("xvcvuxddp X"+vsrT()+",X"+vsrB());
            case 0x3d2:                  return ("xvnabsdp X"+vsrT()+",X"+vsrB());
            case 0x3e4:   case 0x3e6:  return ("xvnmsubmdp X"+vsrT()+",X"+vsrA()+",X"+vsrB());
            case 0x3f0:                  return ("xvcvsxddp X"+vsrT()+",X"+vsrB());
            case 0x3f2:                  return ("xvnegdp X"+vsrT()+",X"+vsrB());
            // Keys that reach no case print "????" with the hex word.
            default: String hex = Integer.toHexString(inst);
               if (hex.length()<8) return ("????    0x"+hex.substring(0,hex.length()));
               return ("????    0x"+hex.substring(hex.length()-8,hex.length()));
            }
        // stfdp prints the displacement with its two low bits cleared.
        case 61: return ("stfdp   F"+fprS()+","+dsDisp()+"(R"+gprA()+")");
        // Same DS-form split as group 58, for stores: the two low bits choose among four store
        // mnemonics and all four return.
        case 62:
            int dsOffseta = dsDisp();
            switch(dsExtOpcode()) {
            case 0: return("std     R"+gprS()+","+(dsOffseta)+"(R"+gprA()+")");
            case 1: return("stdu    R"+gprS()+","+(dsOffseta)+"(R"+gprA()+")");
            case 2: return("stq     R"+gprS()+","+(dsOffseta)+"(R"+gprA()+")");
            case 3: return("stmd    R"+gprS()+","+(dsOffseta)+"(R"+gprA()+")");
        default: ;
            }
        // Same layered masks as group 59 with 0xFC000000, 63 in the top six bits; the A-form tests
        // come first and the first match wins.
        case 63:
            if ((inst&0xFC00003F)==0xFC000024) return ("fdiv    F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC000025) return ("fdiv.   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC000028) return ("fsub    F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC000029) return ("fsub.   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00002A) return ("fadd    F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00002B) return ("fadd.   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00002C) return ("fsqrt   F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00002D) return ("fsqrt.  F"+fprT()+",F"+fprB());
            // fsel prints only the target and B, although it is matched with the A-form mask.
            if ((inst&0xFC00003F)==0xFC00002E) return ("fsel    F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00002F) return ("fsel.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC000030) return ("fre     F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC000031) return ("fre.    F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC000032) return ("fmul    F"+fprT()+",F"+fprA()+",F"+fprC());
            if ((inst&0xFC00003F)==0xFC000033) return ("fmul.   F"+fprT()+",F"+fprA()+",F"+fprC());
            if ((inst&0xFC00003F)==0xFC000034) return ("frsqrte F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC000035) return ("frsqrte. F"+fprT()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC000038) return ("fmsub   F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC000039) return ("fmsub.  F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00003A) return ("fmadd   F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00003B) return ("fmadd.  F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00003C) return ("fnmsub  F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00003D) return ("fnmsub. F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00003E) return ("fnmadd  F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC00003F)==0xFC00003F) return ("fnmadd. F"+fprT()+",F"+fprA()+",F"+fprC()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000004) return ("daddq   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000005) return ("daddq.  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000006) return ("dquaxq  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000007) return ("dquaxq. F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000010) return ("fcpsgn  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000011) return ("fcpsgn. F"+fprT()+",F"+fprA()+",F"+fprB());
            // Bit 0 is left out of the compare masks, so the dot bit does not change the printed
            // text.
            if ((inst&0xFC0007FE)==0xFC000000) return ("fcmpu   CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FE)==0xFC000040) return ("fcmpo   CR"+crField()+",F"+fprA()+",F"+fprB());
            // mcrfs prints the two field numbers as "CRd,s" from bits 23-25 and 18-20.
            if ((inst&0xFC0007FE)==0xFC000080) return ("mcrfs   CR"+crField()+","+crFieldA());
            if ((inst&0xFC0007FF)==0xFC000018) return ("frsp    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000019) return ("frsp.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00001C) return ("fctiw   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00001D) return ("fctiw.  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00001E) return ("fctiwz  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00001F) return ("fctiwz. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000044) return ("dmulq   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000045) return ("dmulq.  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xFC000046) return ("drrndq  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xFC000047) return ("drrndq. F"+fprT()+",F"+fprA()+",F"+fprB());
            // mtfsb1 and mtfsb0 print bits 21-25 as the bit number they set or clear.
            if ((inst&0xFC0007FF)==0xFC00004C) return ("mtfsb1  "+crBitDest());
            if ((inst&0xFC0007FF)==0xFC00004D) return ("mtfsb1. "+crBitDest());
            if ((inst&0xFC0007FF)==0xFC000050) return ("fneg    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000051) return ("fneg.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0003FF)==0xFC000084) return ("dscliq  F"+fprT()+",F"+fprA());
            if ((inst&0xFC0003FF)==0xFC000085) return ("dscliq. F"+fprT()+",F"+fprA());
            if ((inst&0xFC0003FF)==0xFC000086) return ("dquaixq F"+fprT()+",F"+fprB());
            if ((inst&0xFC0003FF)==0xFC000087) return ("dquaixq.F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00008C) return ("mtfsb0  "+crBitDest());
            if ((inst&0xFC0007FF)==0xFC00008D) return ("mtfsb0. "+crBitDest());
            if ((inst&0xFC0007FF)==0xFC000090) return ("fmr     F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000091) return ("fmr.    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0003FF)==0xFC0000C4) return ("dscriq  F"+fprT()+",F"+fprA());
            if ((inst&0xFC0003FF)==0xFC0000C5) return ("dscriq. F"+fprT()+",F"+fprA());
            if ((inst&0xFC0001FF)==0xFC0000C6) return ("drintxq F"+fprT()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xFC0000C7) return ("drintxq.F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FE)==0xFC000104) return ("dcmpoq  CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xFC000106) return ("dquanq  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xFC000107) return ("dquanq. F"+fprT()+",F"+fprA()+",F"+fprB());
            // mtfsfi prints the target field number and the four-bit immediate from bits 12-15 in
            // hex.
            if ((inst&0xFC0007FF)==0xFC00010C) return ("mtfsfi  "+crField()+",0x"+
            Integer.toHexString(fpImm()));
            if ((inst&0xFC0007FF)==0xFC00010D) return ("mtfsfi. "+crField()+",0x"+
            Integer.toHexString(fpImm()));
            if ((inst&0xFC0007FF)==0xFC000110) return ("fnabs   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000111) return ("fnabs.  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FE)==0xFC000144) return ("dtstexq CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FE)==0xFC000184) return ("dtstdcq CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xFC000186) return ("dquainq F"+fprT()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xFC000187) return ("dquainq.F"+fprT()+",F"+fprB());
            if ((inst&0xFC0003FE)==0xFC0001C4) return ("dtstdgq CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xFC0001C6) return ("drintnq F"+fprT()+",F"+fprB());
            if ((inst&0xFC0001FF)==0xFC0001C7) return ("drintnq.F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000204) return ("dctqpq  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000205) return ("dctqpq. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000210) return ("fabs    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000211) return ("fabs.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000244) return ("dctfixq F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000245) return ("dctfixq.F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000284) return ("ddedpdq F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000285) return ("ddedpdq.F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC0002C4) return ("dxexq   F"+fprT()+",F"+fprB());
             if ((inst&0xFC0007FF)==0xFC0002C5) return ("dxexq.  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000310) return ("frin    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000311) return ("frin.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000350) return ("friz    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000351) return ("friz.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000390) return ("frip    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000391) return ("frip.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC0003D0) return ("frim    F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC0003D1) return ("frim.   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000404) return ("dsubq   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000405) return ("dsubq.  F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000444) return ("ddivq   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000445) return ("ddivq.  F"+fprT()+",F"+fprA()+",F"+fprB());
            // mffs prints only its target register.
            if ((inst&0xFC0007FF)==0xFC00048E) return ("mffs    F"+fprT());
            if ((inst&0xFC0007FF)==0xFC00048F) return ("mffs.   F"+fprT());
            if ((inst&0xFC0007FE)==0xFC000504) return ("dcmpuq  CR"+crField()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FE)==0xFC000544) return ("dtstsfq CR"+crField()+",F"+fprA());
            // mtfsf prints the eight-bit field mask from bits 17-24 in hex, then source B.
            if ((inst&0xFC0007FF)==0xFC00058E) return ("mtfsf   0x"+Integer.toHexString(fieldMask())+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00058F) return ("mtfsf.  0x"+Integer.toHexString(fieldMask())+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000604) return ("drdpq   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000605) return ("drdpq.  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000644) return ("dcffixq F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000645) return ("dcffixq.F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00065C) return ("fctid   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00065D) return ("fctid.  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00065E) return ("fctidz  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00065F) return ("fctidz. F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000684) return ("denbcdq F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC000685) return ("denbcdq.F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00069C) return ("fcfid   F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC00069D) return ("fcfid.  F"+fprT()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC0006C4) return ("diexq   F"+fprT()+",F"+fprA()+",F"+fprB());
            if ((inst&0xFC0007FF)==0xFC0006C5) return ("diexq.  F"+fprT()+",F"+fprA()+",F"+fprB());
             // Words of group 63 that match no test print "????" and the hex word.
             String hex = Integer.toHexString(inst);
               if (hex.length()<8) return ("????    0x"+hex.substring(0,hex.length()));
               return ("????    0x"+hex.substring(hex.length()-8,hex.length()));
            }
        // Reached from the break paths of groups 0 and 4 and from primary opcodes that have no
        // case; 0x00000001 prints "????    0x1" because Integer.toHexString drops leading zeros.
        String hex = Integer.toHexString(inst);
        if (hex.length()<8) return ("????    0x"+hex.substring(0,hex.length()));
        return("????    0x"+hex.substring(hex.length()-8,hex.length()));
    }
}
