package app.invalidation;

import requests.RequestResult;

/** @noinspection ALL*/
public abstract class MultiInstanceInvalidationBase
 	implements RequestResult, TrackerProvider 
{
}
