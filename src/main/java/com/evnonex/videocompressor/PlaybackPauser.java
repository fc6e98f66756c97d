package com.evnonex.videocompressor;

/**
 * Runnable that pauses the compress operation's video view only if it is playing, leaving a
 * stopped view alone.
 */
class PlaybackPauser implements Runnable
{
	final CompressTask host;
	
	PlaybackPauser(CompressTask host_)
	{
		host=host_;
	}

	@Override
	public void run()
	{
		if(host.compressOperation.videoView.isPlaying())
		{
			host.compressOperation.videoView.pause();
		}
	}

}
