/*
 * Image message row. When sending, it reports upload progress as text in `pbTv` rather than
 * through the base progress bar. When shown, it loads the local file if it exists, otherwise the
 * thumbnail with download progress. A tap previews the local file, or first downloads the
 * thumbnail URL on an io thread and previews the result. One `ProgressRunnable` carries each
 * upload event: the SDK callback writes its fields and posts it to `myHandler`. `disposable`
 * limits each holder to one download at a time.
 */
package any.com.chatlibrary.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import any.com.chatlibrary.R;
import any.com.chatlibrary.adapter.MyChatMessageAdapter;
import any.com.loadbitmap.callback.ProgressCallback;
import any.com.loadbitmap.callback.ProgressRunnable;
import any.com.loadbitmap.ImageLoader2;
import any.com.loadbitmap.ProgressImageLoader;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyChatImageViewHolder extends MyChatBaseViewHolder implements View.OnClickListener{
  public TextView pbTv;
  /**
   * Set by `setImageShow`; `onClick` reads it, so `setImageShow` must have run before the image
   * can be tapped.
   */
  private EMImageMessageBody imgBody;
  private Disposable disposable;
  public MyChatImageViewHolder(View view, MyChatMessageAdapter adapter) {
    super(view,adapter);
    this.pbTv = view.findViewById(R.id.chat_it_message_img_pb_tv);
    this.chatImg.setOnClickListener(this);
  }
  
  @Override
  public void watchSendStatus(final EMMessage message) {
    // A single runnable is shared by every callback. Its fields are overwritten before each post,
    // so if two posts queue up before running, both show the latest values.
    final ProgressRunnable runnable = new ProgressRunnable(new ProgressCallback() {
      @Override
      public void onCallBack(String msg, int progress, boolean isComplte) {
        // Drops events for a message this recycled holder no longer shows.
        if(boundMsg != message) return;
        // -1 is the failure marker set by `onError` below; the label shows the failure text
        // followed by the SDK error string.
        if(progress == -1) {
          pbTv.setText("上传失败"+ msg);
        } else if(isComplte){
          pbTv.setText("");
        } else {
          pbTv.setText("上传进度" + progress);
        }
      }
    });
    
    message.setMessageStatusCallback(new EMCallBack() {
      @Override
      public void onSuccess() {
        // Success is reported through the same runnable as progress 100.
        runnable.progress = 100;
        myHandler.post(runnable);
      }
      
      @Override
      public void onProgress(int progress, String status) {
        runnable.progress = progress;
        myHandler.post(runnable);
        Log.e("msg", "onProgress"+status+"==>"+progress);
      }
      
      @Override
      public void onError(int code, String error) {
        // -1 plus the error text reach the runnable through its fields before it is posted.
        runnable.progress = -1;
        runnable.message = error;
        myHandler.post(runnable);
        Log.e("msg", "onError"+error);
      }
    });
  }
  
  
  /**
   * `loadLocalFileIfExists` reports whether it could show the local file. When it could not, the
   * remote thumbnail is loaded, and its percentage appears in `pbTv` until it reaches 100 or
   * completes, which clears the label.
   */
  public void setImageShow(EMImageMessageBody img) {
      this.imgBody = img;
      String url = img.getLocalUrl();
      boolean isExist = ImageLoader2.loadLocalFileIfExists(chatImg,url);
      if(!isExist) {
        url = img.getThumbnailUrl();
        ProgressImageLoader.loadWithProgress(chatImg, url, new ProgressCallback() {
          @Override
          public void onCallBack(String msg, int progress, boolean isComplte) {
            if(progress == 100 || isComplte) {
              pbTv.setText("");
            } else {
              pbTv.setText("下载进度" + progress);
            }
          }
        });
      }
  }


  @Override
  public void onClick(View view) {
    // If the full local file exists it is previewed at once; otherwise the thumbnail URL is
    // downloaded to a file first.
    String url = imgBody.getLocalUrl();
    boolean isExit = (new File(url)).exists();
    if(isExit) {
      showImg(url);
    } else {
      url = imgBody.getThumbnailUrl();
      getFilePath(view.getContext(),url);
    }
  }

  private void getFilePath(final Context context, final String url) {
    // A non-null `disposable` means a download is still running, so repeated taps are ignored.
    // Both the success and the error handler reset it to null so the next tap can start again.
    if(disposable == null) {
      disposable = Observable.create(new ObservableOnSubscribe<String>() {
        @Override
        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
          // Runs on the io scheduler, so this blocking download stays off the main thread; the
          // emitted path is delivered on the main thread.
          String path = ImageLoader2.downloadFileToPath(context, url);
          emitter.onNext(path);
          emitter.onComplete();
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
              showImg(s);
              disposable = null;
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              Log.e("msg", "download failed", throwable);
              disposable = null;
            }
          });
    }
  }
  
  /**
   * Wraps the single path in a one-item list and opens the picture preview at index 0, hosted by
   * the adapter's activity.
   */
  private void showImg(String url) {
    List<LocalMedia> selectList = new ArrayList<>();
    LocalMedia localMedia = new LocalMedia();
    localMedia.setPath(url);
    selectList.add(localMedia);
    // 预览图片
    PictureSelector.create(adapter.getContentActivity()).externalPicturePreview(0, selectList);
  }
}
