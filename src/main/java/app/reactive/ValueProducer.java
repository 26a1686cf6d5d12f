package app.reactive;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import reactive.emitters.Emitter;

import reactive.results.ResultEmitter;

/**
 * Base for producers that push exactly what they produce into an Emitter rather than returning it;
 * collect() turns that into a return value.
 */
public abstract class ValueProducer<T> extends Observable<T>{

    public abstract void consumesTo(Emitter<? super Disposable> emitter);

    /**
     * Runs this producer into a new ResultEmitter and returns the Disposable it captured.
     */
    public final Disposable collect(){
        // Each call gets a fresh ResultEmitter, so separate collect() calls never share a captured
        // result.
        ResultEmitter emitter = new ResultEmitter();
        consumesTo(emitter);
        return emitter.result;
    }
}
