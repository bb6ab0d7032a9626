/*
 * Serves exactly one request per connection for FileHttpServer. It parses the request line and any
 * Range header and maps the decoded path onto the server's root. It then writes a 404, 416, 200 or
 * 206 header and, unless the method is HEAD, copies the chosen bytes of the file. Every reply says
 * Connection: close, and the socket is closed in finally.
 */
package com.letv.dpkk.module.gallery;

import com.letv.media.util.MimeTypeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * One connection to the media server, answered on a thread of its own: GET or HEAD of a file by
 * its path under the server's root (URL-encoded), whole (200) or a byte range (206), 404 when
 * there is no such file.
 */
class ClientHandler implements Runnable {
	final FileHttpServer server;
	private final Socket socket;

	ClientHandler(FileHttpServer server, Socket socket) {
		this.server = server;
		this.socket = socket;
		// Constructing the handler starts serving at once on a daemon thread, so callers only need
		// to create it.
		Thread thread = new Thread(this, "FileHttpServer client");
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void run() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(),
					StandardCharsets.ISO_8859_1));
			// String.valueOf turns a missing request line into "null", which leaves one token and
			// so falls back to the path "/".
			String[] request = String.valueOf(in.readLine()).split(" ");
			String range = null;
			for (String line = in.readLine(); line != null && line.length() > 0; line = in.readLine()) {
				// Header names are matched case-insensitively; substring(6) drops "range:", and
				// the last Range header wins.
				if (line.toLowerCase().startsWith("range:")) {
					range = line.substring(6).trim();
				}
			}
			OutputStream out = socket.getOutputStream();
			String path = request.length > 1 ? request[1] : "/";
			if (path.indexOf('?') >= 0) {
				path = path.substring(0, path.indexOf('?'));
			}
			// The query string is cut off before decoding, so "/a%20b.mp3?x=1" becomes root/"a
			// b.mp3"; a '+' also decodes to a space.
			File file = new File(server.root, URLDecoder.decode(path, "UTF-8"));
			if (!file.isFile()) {
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
						.getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
				return;
			}
			long size = file.length();
			long start = 0;
			long end = size - 1;
			String status = "200 OK";
			if (range != null && range.startsWith("bytes=")) {
				// Limit -1 keeps an empty last part. For a 1000-byte file, "bytes=200-299" gives
				// 200..299, "bytes=900-" gives 900..999, and "bytes=-300" gives the last 300
				// bytes, 700..999. An end past the file is clamped to 999.
				String[] bounds = range.substring(6).split("-", -1);
				if (bounds[0].length() == 0) {
					start = Math.max(0, size - Long.parseLong(bounds[1]));
				} else {
					start = Long.parseLong(bounds[0]);
					if (bounds[1].length() > 0) {
						end = Math.min(end, Long.parseLong(bounds[1]));
					}
				}
				status = "206 Partial Content";
			}
			if (start > end) {
				out.write(("HTTP/1.1 416 Requested Range Not Satisfiable\r\nContent-Range: bytes */" + size
						+ "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
				return;
			}
			String name = file.getName();
			// A name with no dot is used whole as the extension, and an unknown type falls back to
			// application/octet-stream.
			String type = MimeTypeUtils.getMimeType(name.substring(name.lastIndexOf('.') + 1));
			StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
					.append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n")
					.append("Content-Length: ").append(end - start + 1).append("\r\n")
					.append("Accept-Ranges: bytes\r\n");
			if (status.startsWith("206")) {
				head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(size)
						.append("\r\n");
			}
			head.append("Connection: close\r\n\r\n");
			out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
			if (!"HEAD".equals(request[0])) {
				SizedFileInputStream body = new SizedFileInputStream(server, file, end - start + 1);
				try {
					body.skip(start);
					byte[] buf = new byte[16 * 1024];
					// Copies in 16 KiB chunks, never more than available() bytes, and stops early
					// if a read returns nothing.
					long pending = body.available();
					while (pending > 0) {
						int n = body.read(buf, 0, (int) Math.min(buf.length, pending));
						if (n <= 0) {
							break;
						}
						out.write(buf, 0, n);
						pending -= n;
					}
				} finally {
					body.close();
				}
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
