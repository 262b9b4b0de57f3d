/*
 * Holds one protobuf-style message with an int of presence bits, a stored enum number, a boolean,
 * a string and a list, all exposed through read-only accessors. A single default instance is
 * created when the class loads and is registered with ProtoMessage. dynamicMethod hands the
 * runtime that instance, a new instance, a builder, a parser or message info, chosen by method
 * number.
 */
package unnamed;

public final class ds0 extends ProtoMessage {
   /**
    * Default instance with every field at its initial value; B and dynamicMethod return this same
    * object.
    */
   private static final ds0 zzh = new ds0();
   /**
    * Presence bits: 1 is read by u, 2 by v and 4 by x.
    */
   private int zzb;
   private int zzd;
   private boolean zzf;
   private String zze = "";
   private ProtoList zzg = ProtoArrayList.EMPTY;

   public static ds0 B() {
      return zzh;
   }

   public final int A() {
      // Counts the entries of the list that z returns.
      return this.zzg.size();
   }

   /**
    * Maps a stored 0 through 6 to 1 through 7, and any other value also to 1, so the result is
    * always between 1 and 7. Example: 3 gives 4, while 9 gives 0 and then 1.
    */
   public final int C() {
      int value = this.zzd;
      byte number;
      if (value != 0) {
         if (value != 1) {
            if (value != 2) {
               if (value != 3) {
                  if (value != 4) {
                     if (value != 5) {
                        if (value != 6) {
                           number = 0;
                        } else {
                           number = 7;
                        }
                     } else {
                        number = 6;
                     }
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
      // Shifts the method number down by one, so 3 returns message info, 4 a new empty instance, 5
      // a builder, 6 the default instance, 7 the parser and any other number null.
      switch (method - 1) {
      case 2:
         return new ProtoMessageInfo(zzh, "", new Object[]{"", "", ProtoEnumVerifiers.DS0_KIND, "", "", ""});
      case 3:
         return new ds0();
      case 4:
         return new ProtoBuilder(zzh);
      case 5:
         return zzh;
      case 6:
         return ProtoMessage.parserFor(ds0.class);
      default:
         return null;
      }
   }

   public final boolean u() {
      return (this.zzb & 1) != 0;
   }

   public final boolean v() {
      boolean present;
      if ((this.zzb & 2) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final String w() {
      return this.zze;
   }

   public final boolean x() {
      int bits = this.zzb;
      boolean present = true;
      if ((bits & 4) == 0) {
         present = false;
      }

      return present;
   }

   public final boolean y() {
      return this.zzf;
   }

   public final ProtoList z() {
      return this.zzg;
   }

   static {
      ProtoMessage.registerDefault(ds0.class, zzh);
   }
}
