/*
 * Event carrying a clicked TMDB Image; Lombok generates its constructor, accessors, equals and
 * hashCode.
 */
package com.facebook.internal.hd.eventbus;

import com.uwetrottmann.tmdb2.entities.Image;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class BackdropClickedEventBus {
    private Image image;
}
