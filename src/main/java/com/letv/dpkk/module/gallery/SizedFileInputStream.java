package com.letv.dpkk.module.gallery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

class SizedFileInputStream extends FileInputStream{

	private final long length;
	final FileHttpServer server;

	SizedFileInputStream(FileHttpServer fileserver, File file, long l)
		throws FileNotFoundException
		{
			super(file);
			server = fileserver;
			length = l;
		}

	@Override
	public int available()
	{
		return (int)length;
	}
}
