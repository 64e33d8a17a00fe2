/*
 * Reads a ParcelRecord from a parcel. The object header gives the end position. Each field header
 * then selects, by its low 16 bits, an int for ids 1 to 4, 6 and 7, or a string for id 5. Fields
 * absent from the parcel stay 0 or null.
 */
package app.ads3;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ParcelRecordCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      String field5 = null;
      int field1 = 0;
      int field2 = 0;
      int field3 = 0;
      int field4 = 0;
      int field6 = 0;
      int field7 = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits as the field id, so a header of 0x00040003
         // selects field 3; ids not listed go to skipField.
         switch((char)header) {
         case 1:
            field1 = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            field2 = ParcelReader.readInt(parcel, header);
            break;
         case 3:
            field3 = ParcelReader.readInt(parcel, header);
            break;
         case 4:
            field4 = ParcelReader.readInt(parcel, header);
            break;
         case 5:
            field5 = ParcelReader.readString(parcel, header);
            break;
         case 6:
            field6 = ParcelReader.readInt(parcel, header);
            break;
         case 7:
            field7 = ParcelReader.readInt(parcel, header);
            break;
         default:
            ParcelReader.skipField(parcel, header);
         }
      }

      // Checks the final position against the end from readHeader once the loop stops.
      ParcelReader.ensureAtEnd(parcel, end);
      return new ParcelRecord(field1, field2, field3, field4, field5, field6, field7);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelRecord[size];
   }
}
