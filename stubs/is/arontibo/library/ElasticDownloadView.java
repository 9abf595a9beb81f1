// Stand-in for the ElasticDownloadView library, which no registry serves: a horizontal progress bar in percent.
package is.arontibo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ElasticDownloadView extends ProgressBar {
    public ElasticDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Shows at once; the library's startIntro plays an intro animation.
     */
    public void startIntro() {
        setProgress(0);
        setVisibility(VISIBLE);
    }

    public void success() {
        setProgress(getMax());
    }
}
