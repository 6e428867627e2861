/*
 * Round-trips two fields through one Parcel. It checks that readField finds each field by id, that
 * the values read back match, and that an id never written is reported as absent.
 */
package androidx.versionedparcelable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionedParcelParcelTest {
   @Test
   public void fieldsAreReadBackById() {
      Parcel parcel = Parcel.obtain();
      VersionedParcelParcel out = new VersionedParcelParcel(parcel);
      // setOutputField comes before each value it labels.
      out.setOutputField(1);
      out.writeInt(42);
      out.setOutputField(2);
      out.writeString("two");
      out.closeField();
      // Rewinding to 0 lets a new reader start from the first written byte.
      parcel.setDataPosition(0);
      VersionedParcelParcel in = new VersionedParcelParcel(parcel);
      assertTrue(in.readField(1));
      assertEquals(42, in.readInt());
      assertTrue(in.readField(2));
      assertEquals("two", in.readString());
      // Id 3 was never written, so readField returns false.
      assertFalse(in.readField(3));
   }
}
