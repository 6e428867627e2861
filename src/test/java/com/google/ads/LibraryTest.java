package com.google.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
  @Test
  public void itemListSkipsNullAndSurvivesParcel() {
    ContentItem item = new ContentItem.Builder().build();
    ItemList list = new ItemList.Builder().addItem(null).addItems(Arrays.asList(item, item)).build();
    Parcel parcel = Parcel.obtain();
    list.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    ItemList read = ItemList.CREATOR.createFromParcel(parcel);
    assertEquals(parcel.dataSize(), parcel.dataPosition());
    assertEquals(2, read.getItems().size());
    assertEquals(2, new ItemList.Builder().mergeFrom(read).build().getItems().size());
  }

  @Test
  public void iteratorWalksListThenMapRemoving() {
    EntryListMap map = new EntryListMap();
    map.entryList.addAll(Arrays.asList("a", "b"));
    map.overflowEntries.put("c", 3);
    Iterator it = map.iterator();
    assertThrows(IllegalStateException.class, it::remove);
    List<String> seen = new ArrayList<>();
    while (it.hasNext()) {
      seen.add(String.valueOf(it.next()));
      it.remove();
    }
    assertEquals(Arrays.asList("a", "b", "c=3"), seen);
    assertTrue(map.entryList.isEmpty() && map.overflowEntries.isEmpty());
    assertThrows(IllegalStateException.class, it::remove);
  }

  @Test
  public void timeSourceReadsSystemClockAndMemoizeKeepsFirstValue() {
    long before = System.currentTimeMillis();
    long now = TimeSource.currentTime();
    assertTrue(before <= now && now <= System.currentTimeMillis());
    int[] calls = {0};
    Provider<Integer> memo = SupplierUtils.memoize(() -> ++calls[0]);
    memo.get();
    assertEquals(1, (int) memo.get());
  }

  @Test
  public void animatorSetReportsOneStartAndOneEnd() {
    Context context = RuntimeEnvironment.getApplication();
    View a = new View(context);
    View b = new View(context);
    a.animate().alpha(0f);
    ViewPropertyAnimation first = new ViewPropertyAnimation(a);
    first.setDuration(200);
    int[] calls = new int[2];
    new ViewAnimatorSet().chainAnimators(first, new ViewPropertyAnimation(b))
        .setListener(new AnimationListenerAdapter() {
          @Override
          public void onAnimationStart(View view) {
            calls[0]++;
          }

          @Override
          public void onAnimationEnd(View view) {
            calls[1]++;
          }
        }).start();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertArrayEquals(new int[] {1, 1}, calls);
    assertEquals(0f, a.getAlpha(), 0f);
    assertEquals(200, b.animate().getStartDelay());
  }

  /** Opens a field whose size follows the header; close writes it. */
  private static int open(Parcel parcel, int id) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  private static void close(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  @Test
  public void creatorReadsFieldsAndSkipsUnknownOnes() {
    Parcel parcel = Parcel.obtain();
    int object = open(parcel, 0x4F45);
    parcel.writeInt(4 << 16 | 2);
    parcel.writeInt(7);
    parcel.writeInt(8 << 16 | 9);
    parcel.writeLong(1);
    parcel.writeInt(4 << 16 | 1);
    parcel.writeInt(5);
    int intent = open(parcel, 3);
    new Intent("go").writeToParcel(parcel, 0);
    parcel.writeInt(4 << 16 | 1); // trailing data of the Intent field, to be jumped over
    parcel.writeInt(99);
    close(parcel, intent);
    close(parcel, object);
    parcel.setDataPosition(0);
    LaunchRequest request = (LaunchRequest) new ParcelableIntentCreator().createFromParcel(parcel);
    assertEquals(5, request.valueOne);
    assertEquals(7, request.valueTwo);
    assertEquals("go", request.intent.getAction());
  }

  @Test
  public void creatorRejectsBadHeadersAndSizes() {
    int[][] cases = {
        {12 << 16 | 0x4F45}, // claims more than the parcel holds
        {0x4F46}, // not an object header
        {4 << 16 | 0x4F45, 4 << 16 | 1, 5}, // field runs past the object's end
        {12 << 16 | 0x4F45, 8 << 16 | 1, 0, 0}}; // int field of size 8
    for (int[] values : cases) {
      Parcel parcel = Parcel.obtain();
      for (int value : values) {
        parcel.writeInt(value);
      }
      parcel.setDataPosition(0);
      assertThrows(BadParcelableException.class,
          () -> new ParcelableIntentCreator().createFromParcel(parcel));
    }
  }

  private static String encode(String message) {
    EncoderContext context = new EncoderContext(message);
    new EdifactEncoder().encode(context);
    assertEquals(0, context.getNewEncoding());
    return context.getCodewords() + "/" + context.pos;
  }

  @Test
  public void edifactEncoderPacksFourValuesIntoThreeCodewords() {
    // 46,1,46,3 = 101110 000001 101110 000011 -> B8 1B 83; 49,46,51,46 -> C6 EC EE
    assertEquals("\u00B8\u001B\u0083\u00C6\u00EC\u00EE/8", encode(".A.C1.3."));
    assertThrows(IllegalArgumentException.class, () -> encode("ab"));
  }

  @Test
  public void edifactEncoderEndsTheLastBlock() {
    // 1,2,1F = 000001 000010 011111 000000 -> 04 27 C0, written as 3 codewords fit a 10x10 symbol
    assertEquals("\u0004'\u00C0/2", encode("AB"));
    // '1' and its terminator do not fit the 12x12 symbol, so pos steps back to encode it again
    assertEquals("\u00B8\u001B\u0083/4", encode(".A.C1"));
    // digits make the look-ahead leave EDIFACT, and the lone 1F is written as 7C
    assertEquals("\u00B8\u001B\u0083|/4", encode(".A.C123456789"));
  }

  @Test
  public void codeFormatterExpandsCode() {
    assertEquals("012300000451", CodeFormatter.formatCode("01234531"));
  }

  @Test
  public void looperHandlerDeliversOnItsLooper() {
    int[] what = {0};
    new LooperHandler(Looper.getMainLooper(), message -> {
      what[0] = message.what;
      return true;
    }).sendEmptyMessage(7);
    assertEquals(0, what[0]);
    ShadowLooper.idleMainLooper();
    assertEquals(7, what[0]);
  }
}
