package kotlin.reflect.jvm.internal.impl.types;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Navigation and click wiring shared by the timeline's handlers and view holders. Written in Java
 * because Kotlin declares nothing in a kotlin.* package.
 */
public final class r_2 {

    private r_2() {
    }

    /** Navigates along {@code directions}. */
    public static void k(NavController navController, NavDirections directions) {
        navController.navigate(directions);
    }

    /** A click on the holder's item view passes the holder's adapter position to {@code onClick}. */
    public static void n(RecyclerView.ViewHolder holder, Function1<? super Integer, Unit> onClick) {
        m(holder, holder.itemView, onClick);
    }

    /**
     * A click on {@code view} passes the holder's adapter position to {@code onClick}. Clicks while
     * the holder has no position (being removed or not yet laid out) are dropped.
     */
    public static void m(RecyclerView.ViewHolder holder, View view, Function1<? super Integer, Unit> onClick) {
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onClick.invoke(position);
            }
        });
    }
}
