package com.elnotra.dev;

/**
 * Device kinds, each paired with an integer code. fromCode turns a code back into a kind and
 * getCode returns it. The codes are not contiguous: 14, 29, 32 to 50, 54 and 56 to 99 have no
 * kind.
 */
public enum DeviceType {
   USB_IXTETRO(0),
   BLUE_STD(1),
   SAMSUNG(2),
   HUAWEI(3),
   HTC(4),
   LATTICE_UART(5),
   LATTICE_I2C(6),
   LATTICE_SPI(7),
   HAIER(8),
   LATTICE_OPPO(9),
   SMART_ZAZA(10),
   POWER_ZAZA(11),
   SUPER_ZAZA(12),
   GOOGLE(13),
   SAMSUNG44(15),
   LATTICE_ZTE(16),
   SKYWORTH_SPI(17),
   HTC_MIXED(18),
   LATTICE_IRS(19),
   TCL_FP_SPI(20),
   IXTETRO_M2M_UART(21),
   LATTICE_ZTEHS(22),
   TYD(23),
   TN_I2C(24),
   IE_UART2(25),
   IE_UART(26),
   AS43(27),
   HTC_MIXED2(28),
   SAMSUNG2(30),
   ZTE_IRS(31),
   IE_UART0(51),
   IXTETRO_CIR(52),
   TQ_IR_SOCKET_OUTLET(53),
   HONOR7(55),
   IXTETRO_DEVICE_G(100);
   /**
    * The value used when a type travels as an int, for example the user-select intent extra read
    * by the receiver.
    */
   private final int code;

   private DeviceType(int code) {
      this.code = code;
   }

   /**
    * A plain switch lists every kind. A new constant needs its own case here, otherwise its code
    * decodes as SMART_ZAZA.
    */
   public static DeviceType fromCode(int code) {
      DeviceType t;
      switch (code) {
         case 0:
            t = USB_IXTETRO;
            break;
         case 1:
            t = BLUE_STD;
            break;
         case 2:
            t = SAMSUNG;
            break;
         case 3:
            t = HUAWEI;
            break;
         case 4:
            t = HTC;
            break;
         case 5:
            t = LATTICE_UART;
            break;
         case 6:
            t = LATTICE_I2C;
            break;
         case 7:
            t = LATTICE_SPI;
            break;
         case 8:
            t = HAIER;
            break;
         case 9:
            t = LATTICE_OPPO;
            break;
         case 10:
            t = SMART_ZAZA;
            break;
         case 11:
            t = POWER_ZAZA;
            break;
         case 12:
            t = SUPER_ZAZA;
            break;
         case 13:
            t = GOOGLE;
            break;
         case 15:
            t = SAMSUNG44;
            break;
         case 16:
            t = LATTICE_ZTE;
            break;
         case 17:
            t = SKYWORTH_SPI;
            break;
         case 18:
            t = HTC_MIXED;
            break;
         case 19:
            t = LATTICE_IRS;
            break;
         case 20:
            t = TCL_FP_SPI;
            break;
         case 21:
            t = IXTETRO_M2M_UART;
            break;
         case 22:
            t = LATTICE_ZTEHS;
            break;
         case 23:
            t = TYD;
            break;
         case 24:
            t = TN_I2C;
            break;
         case 25:
            t = IE_UART2;
            break;
         case 26:
            t = IE_UART;
            break;
         case 27:
            t = AS43;
            break;
         case 28:
            t = HTC_MIXED2;
            break;
         case 30:
            t = SAMSUNG2;
            break;
         case 31:
            t = ZTE_IRS;
            break;
         case 51:
            t = IE_UART0;
            break;
         case 52:
             t = IXTETRO_CIR;
             break;
         case 53:
            t = TQ_IR_SOCKET_OUTLET;
            break;
         case 55:
            t = HONOR7;
            break;
         case 100:
            t = IXTETRO_DEVICE_G;
            break;

         // Any code with no case falls back to SMART_ZAZA rather than null or an exception.
         // Example: fromCode(14) and fromCode(-1) both return SMART_ZAZA, the same kind as
         // fromCode(10).
         default:
            t = SMART_ZAZA;
            break;
      }
      return t;
   }
   /**
    * For every constant, fromCode(getCode()) returns that same constant, because each code has a
    * matching case.
    */
   public final int getCode() {
      return this.code;
   }
}
