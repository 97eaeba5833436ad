package androidx.arch.core.executor;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import com.xiaomi.push.d0;
import com.xiaomi.push.ez;

import io.grpc.y0;

import java.io.IOException;

public abstract class e  {
	/** Type code that selects the behaviour of {@link #g()}. */
	public final int a;

	/**
	 * The no-argument constructor always uses type code 1.
	 */
	public e()
	{
		a = 1;
	}

	/**
	 * Reads up to length bytes into the given byte array, starting at offset, and returns the
	 * number of bytes actually read.
	 */
	public abstract int b(int offset, int length, byte[] buffer) throws ez;

	/**
	 * Reads exactly length bytes into the start of the given byte array. If the remote side stops
	 * delivering data first, an ez is thrown.
	 */
	public int j(int length, byte[] buffer) throws ez {
		int totalRead = 0;

		// b() may return fewer bytes than asked, so it is called again for the remainder. Bytes
		// land in buffer[0, length); a length of 0 returns 0 without calling b().
		while (totalRead < length) {
			int read = b(0 + totalRead, length - totalRead, buffer);
			if (read > 0) {
				totalRead += read;
			} else {
				// A read of zero or fewer bytes counts as the remote side closing, since looping
				// again could spin forever.
				throw new ez(
						"Cannot read. Remote side has closed. Tried to read "
								+ length
								+ " bytes, but only got "
								+ totalRead
								+ " bytes.");
			}
		}

		return totalRead;
	}

	public void d(int limit) {}

	public abstract e c(d0 parser);

	/** Parses a message from the given region of the byte array. */
	public void h(int offset, int length, byte[] bytes) {
		try {
			d0 input = new d0(bytes, offset, length);
			c(input);
			// A non-zero f after parsing is reported as a mismatched end-group tag.
			if (input.f != 0) {
				throw new com.xiaomi.push.d("Protocol message end-group tag did not match expected tag.");
			}
		} catch (com.xiaomi.push.d e) {
			// Rethrows d unchecked, so h() need not declare it.
			throw sneakyThrow(e);
		} catch (IOException e) {
			throw new RuntimeException(
					"Reading from a byte array threw an IOException (should never happen).");
		}
	}

	public abstract void f(com.xiaomi.push.c_2 output) throws IOException;

	public int i() {
		return -1;
	}

	/**
	 * Serializes the message to a new byte array whose size is given by {@link #i()}. Only the
	 * type code 8 supports this; every other type returns null.
	 */
	public byte[] g() throws ez {
		// Any subclass using type 8 must have i() return the exact encoded size, because e()
		// rejects a region that is not completely written.
		switch (a) {
			case 8:
				int size = i();
				byte[] result = new byte[size];
				e(0, size, result);
				return result;
			default:
				return null;
		}
	}

	/** Writes this message as bytes to an existing byte buffer. */
	public void e(int offset, int length, byte[] buffer) throws ez {
		try {
			com.xiaomi.push.c_2 output = new com.xiaomi.push.c_2(buffer, offset, length);
			f(output);
			// Any gap left between output.b and output.c is treated as a short write.
			if (output.b - output.c == 0) {
				return;
			} else {
				// Should never happen.
				throw new IllegalStateException("Did not write as much data as expected.");
			}
		} catch (IOException e) {
			// Should never happen.
			throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).");
		}
	}

	public int a() {
		return 0;
	}

	public abstract Path m(float x1, float y1, float x2, float y2);

	public abstract com.google.android.material.carousel.b_2 o(com.google.android.material.carousel.a_2 pivot, View container);

	public abstract void p(int index);

	public abstract void q(Typeface tf, boolean bold);

	public String k() {
		return null;
	}

	public void r(long timestampNanos) {
	}

	public String l() {
		return null;
	}

	public void s(y0 metadata) {}

	public String n() {
		return null;
	}

	/**
	 * The type given here is fixed for the object's lifetime and selects the branch taken in g().
	 */
	public e(final int type) {
		super();
		this.a = type;
	}

	/** Rethrows the given throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable propagates unchanged.
		throw (T) thrown;
	}
}
