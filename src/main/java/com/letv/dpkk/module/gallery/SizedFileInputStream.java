/*
 * File stream whose available() reports the fixed length given at construction, not the bytes
 * left, and which keeps a server reference.
 */
package com.letv.dpkk.module.gallery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

class SizedFileInputStream extends FileInputStream{

	private final long length;
	final FileHttpServer server;

	SizedFileInputStream(FileHttpServer server, File file, long length)
		throws FileNotFoundException
		{
			super(file);
			this.server = server;
			this.length = length;
		}

	@Override
	public int available()
	{
		return (int)length;
	}
}
