/*
 * Stand-in for a Bluetooth receipt printer, for tests. Nothing here talks to a real device.
 *
 * The app prints through utils/BluetoothPrinter, which gets the saved printer with
 * BluetoothAdapter.getRemoteDevice(address) and opens a socket with the hidden
 * BluetoothDevice.createRfcommSocket(1) by reflection. Robolectric's Bluetooth shadows do not
 * cover that call; this shadow adds it and keeps what is written to the socket in memory.
 *
 *   (registered for every test in src/test/resources/robolectric.properties)
 *   ...
 *   shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
 *   ApplicationData.getInstance().setPrinterAddress("00:11:22:33:44:55");
 *   ... the app prints ...
 *   byte[] bytes = PrinterStandIn.printed();   // this test's finished print jobs, in order
 */
package stubprinter;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

@Implements(BluetoothDevice.class)
public class PrinterStandIn extends ShadowBluetoothDevice {

	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/** The application of the test the bytes belong to: each test gets a new one. */
	private static Application printedIn;
	/** The address of the printer each job of the current test went to. */
	private static final List<String> addresses = new ArrayList<String>();

	@RealObject
	private BluetoothDevice device;

	/** The bytes of every finished print job (socket output closed) in the current test. */
	public static byte[] printed() {
		return jobs().toByteArray();
	}

	public static List<String> addresses() {
		synchronized (printed) {
			jobs();
			return new ArrayList<String>(addresses);
		}
	}

	private static ByteArrayOutputStream jobs() {
		synchronized (printed) {
			if (printedIn != RuntimeEnvironment.getApplication()) {
				printedIn = RuntimeEnvironment.getApplication();
				printed.reset();
				addresses.clear();
			}
			return printed;
		}
	}

	@Implementation
	protected BluetoothSocket createRfcommSocket(int channel) {
		synchronized (printed) {
			jobs();
			addresses.add(device.getAddress());
		}
		BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
		ShadowBluetoothSocket shadow = Shadow.extract(socket);
		shadow.setOutputStream(new Capture());
		return socket;
	}

	/**
	 * The socket's output stream (ShadowBluetoothSocket takes a PipedOutputStream): kept in memory,
	 * never connected to a pipe, so writes do not block; added to printed() on close.
	 */
	private static final class Capture extends PipedOutputStream {
		private final ByteArrayOutputStream job = new ByteArrayOutputStream();
		private boolean closed;

		@Override
		public synchronized void write(int b) {
			job.write(b);
		}

		@Override
		public synchronized void write(byte[] b, int off, int len) {
			job.write(b, off, len);
		}

		@Override
		public void flush() {
		}

		@Override
		public synchronized void close() {
			if (!closed) {
				closed = true;
				synchronized (printed) {
					jobs().write(job.toByteArray(), 0, job.size());
				}
			}
		}
	}
}
