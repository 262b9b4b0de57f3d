/*
 * Holds one protobuf-style message with an int of presence bits, a stored enum number, a list, two
 * strings, a boolean and a double, all exposed through read-only accessors. A single default
 * instance is created when the class loads and is registered with ProtoMessage. dynamicMethod
 * returns that instance, a new instance, a builder, a parser or message info to the runtime,
 * chosen by method number.
 */
package unnamed;

import java.util.List;

public final class dv0 extends ProtoMessage {
   /**
    * Default instance shared by dynamicMethod and the registration in the static block.
    */
   private static final dv0 zzj = new dv0();
   /**
    * Presence bits: 4 is read by w, 8 by y and 16 by A.
    */
   private int zzb;
   private int zzd;
   private boolean zzh;
   private double zzi;
   private ProtoList zze = ProtoArrayList.EMPTY;
   private String zzf = "";
   private String zzg = "";

   public final boolean A() {
      boolean present;
      if ((this.zzb & 16) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final double B() {
      return this.zzi;
   }

   /**
    * Maps a stored 0 through 4 to 1 through 5, and any other value also to 1. Example: 4 gives 5,
    * while -1 gives 0 and then 1.
    */
   public final int C() {
      int value = this.zzd;
      byte number;
      if (value != 0) {
         if (value != 1) {
            if (value != 2) {
               if (value != 3) {
                  if (value != 4) {
                     number = 0;
                  } else {
                     number = 5;
                  }
               } else {
                  number = 4;
               }
            } else {
               number = 3;
            }
         } else {
            number = 2;
         }
      } else {
         number = 1;
      }

      if (number == 0) {
         number = 1;
      }

      return number;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Same numbering as in ds0: 3 gives message info, 4 a new instance, 5 a builder, 6 the
      // default instance, 7 the parser, anything else null.
      switch (method - 1) {
      case 2:
         return new ProtoMessageInfo(zzj, "", new Object[]{"", "", ProtoEnumVerifiers.DV0_KIND, "", dv0.class, "", "", "", ""});
      case 3:
         return new dv0();
      case 4:
         return new ProtoBuilder(zzj);
      case 5:
         return zzj;
      case 6:
         return ProtoMessage.parserFor(dv0.class);
      default:
         return null;
      }
   }

   public final List u() {
      return this.zze;
   }

   public final String v() {
      return this.zzf;
   }

   public final boolean w() {
      boolean present;
      if ((this.zzb & 4) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final String x() {
      return this.zzg;
   }

   public final boolean y() {
      boolean present;
      if ((this.zzb & 8) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean z() {
      return this.zzh;
   }

   static {
      ProtoMessage.registerDefault(dv0.class, zzj);
   }
}
