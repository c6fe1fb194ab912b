package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * DisplayImageOptions を作成するのに使われるビルダー。
 */
public class DisplayOptionsBuilder {
	/**
	 * These defaults are what build() carries over when neither a setter nor copyFrom() changes a
	 * field.
	 */
	int imageResOnLoading = 0;
	  int imageResForEmptyUri = 0;
	  int imageResOnFail = 0;
	  Drawable drawableOnLoading = null;
	  Drawable drawableForEmptyUri = null;
	  Drawable drawableOnFail = null;
	  boolean cacheInMemory = false;
	  boolean cacheOnDisk = false;
	  boolean considerExifParams = false;
	  ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
	  /**
	   * This one mutable instance receives the constructor flags and bitmapConfig() writes, so
	   * every change lands on the object that build() passes on.
	   */
	  BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
	  int delayBeforeLoading = 0;
	  boolean resetViewBeforeLoading = false;
	  Object extraForDownloader = null;
	  BitmapProcessor preProcessor = null;
	  BitmapProcessor postProcessor = null;
	  BitmapDisplayer displayer = DefaultConfigurationFactory.createBitmapDisplayer();
	  Handler handler = null;
	  boolean isSyncLoading = false;
	  /**
	   * The options last given to copyFrom(), whose images build() carries over.
	   */
	  DisplayImageOptions imageSource = null;
	/**
	 * デコードオプションを purgeable / inputShareable に設定する。
	 */
	  public DisplayOptionsBuilder() {
	    // These flags apply only until copyFrom() runs, because copyFrom() replaces the whole
	    // decodingOptions object with a copy of the source's own.
	    decodingOptions.inPurgeable = true;
	    decodingOptions.inInputShareable = true;
	  }

	/**
	 * 現在の設定から DisplayImageOptions を作成する。
	 * 
	 * @return DisplayImageOptions のインスタンス
	 */
	public DisplayImageOptions build() {
	    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
	    // DisplayImageOptions hands its images out only as Drawables read through Resources, so a
	    // copied source passes them on through the library's own cloneFrom().
	    if (imageSource != null) {
	      builder.cloneFrom(imageSource);
	    } else {
	      builder.showImageOnLoading(imageResOnLoading).showImageForEmptyUri(imageResForEmptyUri).showImageOnFail(imageResOnFail)
	          .showImageOnLoading(drawableOnLoading).showImageForEmptyUri(drawableForEmptyUri).showImageOnFail(drawableOnFail);
	    }
	    return builder.cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk).considerExifParams(considerExifParams)
	        .imageScaleType(imageScaleType).decodingOptions(decodingOptions).delayBeforeLoading(delayBeforeLoading)
	        .resetViewBeforeLoading(resetViewBeforeLoading).extraForDownloader(extraForDownloader)
	        .preProcessor(preProcessor).postProcessor(postProcessor).displayer(displayer).handler(handler)
	        .syncLoading(isSyncLoading).build();
	 }
	  
	/**
	* Bitmap Config (bitmap codec)を設定。
	* null の場合は IllegalArgumentException を投げる。
	* 
	* @return DisplayOptionsBuilderのインスタンス
	* 
	*/
	public DisplayOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
	    // Null is rejected because the value is written straight into the shared decoding options.
	    if (bitmapConfig == null) throw new IllegalArgumentException("bitmapConfig can't be null");
	    decodingOptions.inPreferredConfig = bitmapConfig;
	    return this;
	}

	/**
	* 画像のスケールタイプを設定。
	* 
	* [デフォルト: ImageScaleType.IN_SAMPLE_POWER_OF_2]
	* 
	* @return DisplayOptionsBuilderのインスタンス
	*/
	public DisplayOptionsBuilder imageScaleType(ImageScaleType imageScaleType) {
	    // Unlike bitmapConfig(), this setter accepts null without checking.
	    this.imageScaleType = imageScaleType;
	    return this;
	}
	
	/**
	* 指定されたオプションのすべての値をコピーする。
	* 
	* @return DisplayOptionsBuilderのインスタンス
	*/
	public DisplayOptionsBuilder copyFrom(DisplayImageOptions options) {
	    // Every field is overwritten, including ones set earlier on this builder, so call this
	    // before the individual setters.
	    imageSource = options;
	    cacheInMemory = options.isCacheInMemory();
	    cacheOnDisk = options.isCacheOnDisk();
	    considerExifParams = options.isConsiderExifParams();
	    imageScaleType = options.getImageScaleType();
	    // This takes the library's own copy of the source's decoding options, so a later
	    // bitmapConfig() call on this builder leaves the source options alone.
	    decodingOptions = new ImageDecodingInfo(null, null, null, null, null, null, options).getDecodingOptions();
	    delayBeforeLoading = options.getDelayBeforeLoading();
	    resetViewBeforeLoading = options.isResetViewBeforeLoading();
	    extraForDownloader = options.getExtraForDownloader();
	    preProcessor = options.getPreProcessor();
	    postProcessor = options.getPostProcessor();
	    displayer = options.getDisplayer();
	    handler = options.getHandler();
	    isSyncLoading = options.isSyncLoading();
	    return this;
	}
}
