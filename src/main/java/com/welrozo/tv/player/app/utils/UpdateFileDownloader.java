package com.welrozo.tv.player.app.utils;

import com.xuexiang.xupdate.g.e_2;

import f.j.a.a.b.b;

import j.g0;
import j.j_2;

import java.io.File;

/**
 * Adapter that feeds file download callbacks into the update library's callback.
 */
public class UpdateFileDownloader implements e_2 {
    public UpdateFileDownloader() {
        this(false);
    }

    @Override
    public void a(final String url, final String saveDir, final String fileName, final e_2.a callback) {
        b requestBuilder = f.j.a.a.a.b();
        requestBuilder.b(url);
        ((f.j.a.a.b.a) requestBuilder).a(url);
        ((f.j.a.a.b.a) requestBuilder).d().b(new f.j.a.a.c.b(saveDir, fileName) {
            @Override
            public void a(float progress, long total, int id) {
                callback.a(progress, total);
            }

            @Override
            public void c(g0 request, int id) {
                // super is called before onStart so the base class handles the start first.
                super.c(request, id);
                callback.onStart();
            }

            @Override
            public void d(j_2 call, Exception e, int id) {
                callback.onError(e);
            }

            @Override
            public void e(File response, int id) {
                callback.b(response);
            }
        });
    }

    /**
     * The flag is ignored.
     */
    public UpdateFileDownloader(boolean flag) {}
}
